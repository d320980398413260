package app.image.uri.rewrite

import com.bumptech.glide.load.Options

/**
 * StringUriLoader only calls rewrite for urls accepted by isRewritable and treats a null or empty
 * result as nothing to load.
 */
interface UrlRewriter {

    /**
     * Whether a url is able to be rewritten by some rules.
     *
     * @param url The url to check.
     * @return true if [url] can be rewritten.
     * @see rewrite
     */
    fun isRewritable(url: String): Boolean

    /**
     * Rewrite a url.
     *
     * @param url    The url to rewrite.
     * @param width  The width of the target resource.
     * @param height The height of the target resource.
     * @param options Some parameters are able to be retrieved from [options]
     * @return The rewritten url.
     */
    fun rewrite(url: String, width: Int, height: Int, options: Options): String?
}
