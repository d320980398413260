/*
 * Deferred call that routes a stored url through AppLinkRouter.handleUrl with isDeepLink true, so
 * routeUri records enter way 22.
 */
package app.router.applink

import android.app.Activity
import com.tencent.matrix.trace.core.AppMethodBeat

class UrlRouteRunnable(
        private val activity: Activity?,
        private val url: String?,
        private val enterWay: Int) : () -> Unit {

    override fun invoke() {
        AppMethodBeat.i(53209)
        AppLinkRouter.handleUrl(activity, url, enterWay, true)
        AppMethodBeat.o(53209)
    }
}
