/*
 * Routes an incoming link to an app screen. handleUrl resolves URLs on the short-link host through
 * Firebase Dynamic Links, which runs asynchronously, and passes the resolved or original Uri to
 * dispatch. Any other URL goes straight to routeUri. routeUri records an enter-way stat, then
 * scans the path for an "index", "topic" or "user" segment to open a news detail, topic, profile
 * or user page. Failing that, it opens a web view for the configured web host or falls back to the
 * home page, and it finishes any non-home activity that started it.
 */
package app.router.applink

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import app.ops.core.stat.StatHelper
import app.lifecycle.AppConfig
import app.deeplink.google.DeepLinkCallbacks
import app.deeplink.google.DynamicLinkDataListener
import app.deeplink.google.DynamicLinkFailureListener
import app.push.report.PushReportHelper
import app.deeplink.DeepLinkHelper
import app.util.UserUtils
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.HomePageActivity
import com.alnevia.utils.applink.AppLinkHelper
import shared.core.app.ui.nav.Navigator

object AppLinkRouter {
    /**
     * Built once, on first access.
     */
    val allowedHosts: Set<String> by lazy {
        AppMethodBeat.i(53206)
        val ALLOWED_HOSTS = setOf(
            "backend.example", "mobile-web.example", "backend-alt.example",
            "shortener.example"
        )
        AppMethodBeat.o(53206)
        ALLOWED_HOSTS
    }

    /**
     * Takes an already resolved Uri and adds nothing beyond routeUri, so both the Firebase
     * callbacks and UrlResolvedCallback reach the same routing.
     */
    @JvmStatic
    fun dispatch(
        activity: Activity?, requestedUri: Uri?, enterWay: Int,
        isDeepLink: Boolean
    ) {
        AppMethodBeat.i(53274)
        this.routeUri(activity, requestedUri, enterWay, isDeepLink)
        AppMethodBeat.o(53274)
    }

    @JvmStatic
    fun handleUrl(
        activity: Activity?, url: String?, enterWay: Int,
        isDeepLink: Boolean
    ) {
        AppMethodBeat.i(53242)
        // Only this prefix triggers resolution, and routing then happens later in a listener,
        // after handleUrl has already returned.
        if (url != null && url.startsWith("https://shortener.example")) {
            val uri = Uri.parse(url)
            val callback: DeepLinkCallbacks.Callback = object : DeepLinkCallbacks.Callback {
                override fun onLink(deepLink: Uri) {
                    AppMethodBeat.i(53210)
                    dispatch(activity, deepLink, enterWay, isDeepLink)
                    AppMethodBeat.o(53210)
                }

                // When the callback skips, the short URL itself is routed unchanged.
                override fun onSkip() {
                    AppMethodBeat.i(53216)
                    dispatch(activity, Uri.parse(url), enterWay, isDeepLink)
                    AppMethodBeat.o(53216)
                }
            }
            // resolve the short link before routing it
            FirebaseDynamicLinks.getInstance().getDynamicLink(uri)
                .addOnSuccessListener(DynamicLinkDataListener(callback))
                .addOnFailureListener(DynamicLinkFailureListener(callback))
        } else {
            routeUri(activity, Uri.parse(url), enterWay, isDeepLink)
        }
        AppMethodBeat.o(53242)
    }

    @JvmStatic
    fun routeUri(
        activity: Activity?, uri: Uri?, enterWay: Int,
        isDeepLink: Boolean
    ) {
        AppMethodBeat.i(53263)
        val isLinkPage = uri?.toString()?.contains("https://play.google.com") == true
        val routeEnterWay = if (isLinkPage) {
            22
        } else {
            val onTheLine = uri?.toString()?.contains("https://shortener.example") == true
            if (onTheLine || isDeepLink) {
                22
            } else {
                21
            }
        }
        // Recorded before the null check, so a null uri still logs an enter way.
        StatHelper.recordEnterWay(routeEnterWay, "")
        if (uri != null) {
            var newsId: String? = null
            var topic: String? = null
            var user: String? = null
            var isIndex = false
            var isTopic = false
            var isUser = false
            // the segment following "index", "topic" or "user" is the id to open
            for (segment in uri.pathSegments) {
                if (isIndex) {
                    newsId = segment
                    break
                }
                if (isTopic) {
                    topic = segment
                    break
                }
                if (isUser) {
                    user = segment
                    break
                }
                if (segment == "index") {
                    isIndex = true
                }
                if (segment == "topic") {
                    isTopic = true
                }
                if (segment == "user") {
                    isUser = true
                }
            }

            // Only one branch runs, in this priority: news id, topic, user, web host, home page.
            if (!newsId.isNullOrEmpty()) {
                // On the home page the news opens in place and its id and time are stored on
                // AppLinkHelper; from any other activity a detail deep link opens with the
                // computed enter way.
                if (activity is HomePageActivity) {
                    activity.appLinkEnterWay = routeEnterWay
                    AppLinkHelper.linkNewsId = newsId
                    AppLinkHelper.linkTime = SystemClock.elapsedRealtime()
                    AppLinkHelper.getLinkHandler().handle(newsId, 4)
                    // Reads the stored id back, using an empty string if it is null.
                    PushReportHelper.reportLink(AppLinkHelper.linkNewsId ?: "")
                } else {
                    DeepLinkHelper.open(
                        "panipuri://com.funnypuri.client/app/moments/detail?type=4&newsId=$newsId",
                        "router", routeEnterWay
                    )
                }
            } else if (!topic.isNullOrEmpty()) {
                // Topic links always carry enter_way=2 rather than routeEnterWay.
                val newuri = "panipuri://com.funnypuri.client/app/topic/detail?topicKey=$topic" +
                    "&enter_way=2"
                DeepLinkHelper.open(newuri, "router")
            } else if (!user.isNullOrEmpty()) {
                // The optional source query parameter is passed either to the own profile tab or
                // to another user's page.
                val source = uri.getQueryParameter("source")
                if (UserUtils.isCurrentUser(user)) {
                    Navigator.openHomeTab("Profile", source)
                } else {
                    Navigator.openUserPage(user, "", "", source)
                }
            } else if (AppConfig.webHost == uri.host) {
                Navigator.openWebView(uri.toString(), "", null)
            } else {
                // Unrecognised links open the home page unless the caller already is the home
                // page.
                if (activity !is HomePageActivity) {
                    val login = Bundle()
                    login.putInt("enter_way", enterWay)
                    Navigator.openHomePage()
                }
            }
        }
        // Runs even when uri is null, so any non-home caller is closed once routing has started,
        // while the home page stays open.
        if (activity !is HomePageActivity && activity != null) {
            activity.finish()
        }
        AppMethodBeat.o(53263)
    }
}
