/*
 * Glide loader for String models that accepts only URLs the rewriter allows, rewrites them for the
 * target size, turns the result into a Uri and hands it to the wrapped Uri loader. Under
 * ImageUrlRewriter, URLs that contain a query or end in ".gif" are declined.
 */
package app.image.uri

import android.net.Uri
import app.image.uri.rewrite.ImageUrlRewriter
import app.image.uri.rewrite.UrlRewriter
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.File
import java.io.InputStream

/**
 * A wrapping [ModelLoader] that converts String into [Uri] and
 * only handles rewritable Urls.
 */
class StringUriLoader<DataT>
/**
 * Constructor for StringUriLoader.
 *
 * @param uriLoader the loader we delegate to after rewriting.
 */(private val uriLoader: ModelLoader<Uri, DataT>) : ModelLoader<String, DataT> {

    private val rewriter: UrlRewriter = ImageUrlRewriter()

    override fun handles(model: String): Boolean {
        return rewriter.isRewritable(model)
    }

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<DataT>? {
        val target = rewriter.rewrite(model, width, height, options)
        val uri: Uri? = when {
            target.isNullOrEmpty() -> null
            target.first() == '/' -> target.asFile()
            else -> {
                val uri = target.asUri()
                if (uri.scheme == null) {
                    target.asFile()
                } else {
                    uri
                }
            }
        }

        return uri?.let { uriLoader.buildLoadData(it, width, height, options) }
    }

    class Factory : ModelLoaderFactory<String, InputStream> {

        /**
         * The delegate is built from Glide's registered Uri-to-InputStream loaders.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return StringUriLoader(
                multiFactory.build(
                    Uri::class.java,
                    InputStream::class.java
                )
            )
        }

        override fun teardown() {

        }
    }
}

private fun String.asFile(): Uri = Uri.fromFile(File(this))

private fun String.asUri(): Uri = Uri.parse(this)
