/*
 * Function object that receives a resolved URL: a null or empty result routes the original url
 * through handleUrl, while any other result goes straight to dispatch, both with isDeepLink false.
 */
package app.router.applink

import android.app.Activity
import android.net.Uri
import com.tencent.matrix.trace.core.AppMethodBeat

class UrlResolvedCallback(private val activity: Activity?, private val url: String?,
                          private val enterWay: Int) : (String?) -> Unit {
    override fun invoke(url: String?) {
        AppMethodBeat.i(53218)
        if (url.isNullOrEmpty()) {
            // handleUrl may still resolve this original url asynchronously if it is a short link.
            AppLinkRouter.handleUrl(activity, this.url, enterWay, false)
        } else {
            AppLinkRouter.dispatch(activity, Uri.parse(url), enterWay, false)
        }
        AppMethodBeat.o(53218)
    }
}
