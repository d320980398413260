/*
 * Routes an incoming app link URL to an in-app screen. routeUrl resolves dynamic links under
 * links.mediahub.example through DynamicLinkHolder and falls back to the raw URL when no deep link
 * comes back; other URLs go straight to route, which only delegates to dispatch. dispatch records
 * a launch source and scans the path for a value after "index", "topic" or "user". It then opens
 * the matching detail, profile, web or home screen, and finally finishes the calling activity
 * unless it is HomePageActivity.
 */
package app.netcheck.url

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.HomePageActivity
import com.alnevia.utils.applink.AppLinkHelper
import app.download.task.AppUtils
import app.deeplink.DeepLinkHelper
import app.googlelink.DynamicLinkHolder
import app.main.UrlConstants
import app.util.UserUtils
import app.util2.CommonUtils

object AppLinkRouter {

    private val hostWhitelist: Set<String> by lazy {
        setOf(
            "api.mediahub.example",
            "h5.mediahub.example",
            "api.clipstream.example",
            "links.mediahub.example"
        )
    }

    fun routeUrl(activity: Activity?, url: String?, enterWay: Int, isColdStart: Boolean) {
        AppMethodBeat.i(44179)
        // This uses contains, not startsWith, so the dynamic-link prefix may appear anywhere in
        // the URL; a null url takes the else branch.
        if (url != null && url.contains("https://links.mediahub.example")) {
            val uri = Uri.parse(url)
            DynamicLinkHolder.handleLink(uri, object : DynamicLinkHolder.LinkCallback {
                override fun onLinkReceived(deepLink: Uri) {
                    AppMethodBeat.i(44159)
                    route(activity, deepLink, enterWay, isColdStart)
                    AppMethodBeat.o(44159)
                }

                override fun onLinkMissing() {
                    AppMethodBeat.i(44163)
                    // The original URL is parsed again here so the link is still routed when no
                    // deep link is resolved.
                    route(activity, Uri.parse(url), enterWay, isColdStart)
                    AppMethodBeat.o(44163)
                }
            })
        } else {
            route(activity, Uri.parse(url), enterWay, isColdStart)
        }
        AppMethodBeat.o(44179)
    }

    fun route(activity: Activity?, uri: Uri?, enterWay: Int, isColdStart: Boolean) {
        AppMethodBeat.i(44205)
        dispatch(activity, uri, enterWay, isColdStart)
        AppMethodBeat.o(44205)
    }

    fun dispatch(activity: Activity?, uri: Uri?, enterWay: Int, isColdStart: Boolean) {
        AppMethodBeat.i(44190)
        val str = uri?.toString()
        val launchSource = when {
            str != null && str.startsWith("https://play.google.com") -> 22
            str != null && str.startsWith("https://links.mediahub.example") -> 22
            !isColdStart -> 21
            else -> 22
        }
        CommonUtils.trackLaunchSource(launchSource, "")
        if (uri != null) {
            var isSpecial = false
            var isTopic = false
            var isUser = false
            var idValue: String? = null
            var topicValue: String? = null
            var userValue: String? = null
            // The segment right after "index", "topic" or "user" holds the target value.
            for (segmentValue in uri.pathSegments) {
                if (isSpecial) {
                    idValue = segmentValue
                    break
                }
                if (isTopic) {
                    topicValue = segmentValue
                    break
                }
                if (isUser) {
                    userValue = segmentValue
                    break
                }
                if (segmentValue == "index") isSpecial = true
                if (segmentValue == "topic") isTopic = true
                if (segmentValue == "user") isUser = true
            }
            when {
                !idValue.isNullOrEmpty() -> {
                    // A HomePageActivity gets the id and launch source directly; any other
                    // activity opens the internal moments detail link with type=4.
                    if (activity is HomePageActivity) {
                        activity.setEnterWay2(launchSource)
                        AppLinkHelper.requestLinkDetail(idValue)
                    } else {
                        DeepLinkHelper.openUrl("mediahub://client.mediahub.example/app/moments/detail?type=4&newsId=" + idValue, "router", launchSource)
                    }
                }
                !topicValue.isNullOrEmpty() -> {
                    DeepLinkHelper.openUrl("mediahub://client.mediahub.example/app/topic/detail?topicKey=" + topicValue + "&enter_way=2", "router")
                }
                !userValue.isNullOrEmpty() -> {
                    val source = uri.getQueryParameter("source")
                    // A link to the signed-in account goes to the own Profile tab rather than an
                    // account page.
                    if (UserUtils.isCurrentAccount(userValue)) {
                        AppUtils.navigateToNewHomeSource("Profile", source)
                    } else {
                        AppUtils.navigateToAccountPageNoType(userValue, "", "", source)
                    }
                }
                UrlConstants.H5_HOST == uri.host -> {
                    AppUtils.navigateToWeb(uri.toString(), "", null)
                }
                else -> {
                    // When the caller is already HomePageActivity, nothing is opened.
                    if (activity !is HomePageActivity) {
                        val bundle = Bundle()
                        bundle.putInt("enter_way", enterWay)
                        AppUtils.navigateToNewHome()
                    }
                }
            }
        }
        // This runs even when uri is null, so a non-home activity is always closed after routing.
        if (activity != null && activity !is HomePageActivity) {
            activity.finish()
        }
        AppMethodBeat.o(44190)
    }
}
