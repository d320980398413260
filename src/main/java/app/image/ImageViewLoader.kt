/*
 * Implements the two loading calls of v.a.d.b. Each builds an ImageOptions with caching on and
 * size as both the placeholder and the error resource, then converts it through
 * ImageLoader.buildRequestOptions. It passes the result to loadIntoView. Neither sets a width,
 * height or circle crop, so no size override or crop is added.
 */
package app.image

import android.widget.ImageView
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import e.h.a.p.y.c.j_2
import e.h.a.t.i

/**
 * ImageView加载器
 */
class ImageViewLoader : v.a.d.b {

    /**
     * A null view ends the call before any options are built. Only this variant also passes the
     * built options through G with a new j_2 and the value CoroutineUtils.roundedCorners gives for
     * radiusDp, keeping the result as i.
     */
    override fun a(imageView: ImageView?, url: String?, size: Int, radiusDp: Int) {
        AppMethodBeat.i(0x9f86)
        if (imageView == null) {
            AppMethodBeat.o(0x9f86)
            return
        }

        val options = ImageOptions(
            enableCache = true,
            placeHolder = size,
            errorPlaceHolder = size
        )

        var requestOptions = ImageLoader.buildRequestOptions(options)
        val srcRadios = CoroutineUtils.roundedCorners(radiusDp)

        requestOptions = requestOptions.G(j_2(), srcRadios) as i
        loadIntoView(imageView, url, size, requestOptions)
        AppMethodBeat.o(0x9f86)
    }

    /**
     * Same as a without the radiusDp step; the explicit values here match ImageOptions' own
     * defaults.
     */
    override fun b(imageView: ImageView?, url: String?, size: Int) {
        AppMethodBeat.i(0x9f7b)
        AppMethodBeat.i(0x9f82)
        if (imageView == null) {
            AppMethodBeat.o(0x9f82)
        } else {
            val options = ImageOptions(
                enableCache = true,
                placeHolder = size,
                errorPlaceHolder = size,
                width = 0,
                height = 0,
                priority = null,
                onlyFromCache = false,
                circleCrop = false
            )
            val requestOptions = ImageLoader.buildRequestOptions(options)
            loadIntoView(imageView, url, size, requestOptions)
            AppMethodBeat.o(0x9f82)
        }
        AppMethodBeat.o(0x9f7b)
    }

    /**
     * With a null or empty url the request is built from size instead of url; in either branch an
     * invalid context skips the load, and both apply the same options.
     */
    fun loadIntoView(imageView: ImageView, url: String?, size: Int, requestOptions: i) {
        AppMethodBeat.i(0x9f89)
        if (url.isNullOrEmpty()) {
            AppMethodBeat.i(0x9f97)
            if (CoroutineUtils.isContextInvalid(imageView.context)) {
                AppMethodBeat.o(0x9f97)
            } else {
                e.h.a.c.f(imageView.context)
                    .o(size)
                    .K_2(requestOptions)
                    .R(imageView)
                AppMethodBeat.o(0x9f97)
            }
        } else {
            AppMethodBeat.i(0x9f8f)
            if (CoroutineUtils.isContextInvalid(imageView.context)) {
                AppMethodBeat.o(0x9f8f)
            } else {
                e.h.a.c.f(imageView.context)
                    .q(url)
                    .K_2(requestOptions)
                    .R(imageView)
                AppMethodBeat.o(0x9f8f)
            }
        }
        AppMethodBeat.o(0x9f89)
    }

}
