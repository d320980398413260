/*
 * Saves the tag and ad source carried by a Facebook deep link, then either opens the link's
 * jumpUrl or holds it for later, and sends analytics events about the link. handleDeepLink is the
 * entry point: it stores the source when the caller reports success, decides what to do with
 * jumpUrl, and ends in handleUri on both return paths. handleUri stores a non-empty tag, stores 0
 * as its refresh time and refreshes the analytics properties. The deepLinkUrl and adSource fields
 * keep a held link for other code to read. fetchStartTime should be set before
 * reportDelayedDeepLink runs so that fetch_time measures the wait.
 */
package app.applinks.listener

import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import app.deeplink.DeepLinkHelper
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.PrefsHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.SplashActivity

object FacebookDeepLink {
    private const val KEY_USER_TAG = "key_fb_user_tag"
    private const val KEY_USER_TAG_REFRESH_TIME = "key_fb_tag_refresh_time"
    private const val KEY_AD_SOURCE = "key_fb_ad_source"

    @JvmField
    var attributed = false
    @JvmField
    var fetchStartTime = 0L
    @JvmField
    var deepLinkUrl: String? = ""
    @JvmField
    var adSource: String? = ""

    @JvmStatic
    fun getUserTag(): String {
        AppMethodBeat.i(48540)
        val tag: String = PrefsHelper.getString(KEY_USER_TAG, "")
        AppMethodBeat.o(48540)
        return tag
    }

    @JvmStatic
    fun handleUri(uri: Uri, needRefreshSensor: Boolean) {
        AppMethodBeat.i(48584)
        // Starts from the caller's flag; a non-empty tag forces a refresh even when the caller
        // passed false.
        var refreshSensor = needRefreshSensor
        val tag = uri.getQueryParameter("tag")
        if (!tag.isNullOrEmpty()) {
            AppMethodBeat.i(48545)
            PrefsHelper.putString(KEY_USER_TAG, tag)
            AppMethodBeat.o(48545)
            AppMethodBeat.i(48558)
            // Every newly stored tag gets a refresh time of 0.
            PrefsHelper.putLong(KEY_USER_TAG_REFRESH_TIME, 0)
            AppMethodBeat.o(48558)
            refreshSensor = true
        }
        if (refreshSensor) {
            SensorsDataWrapper.get().refreshProperties()
        }
        AppMethodBeat.o(48584)
    }

    @JvmStatic
    fun handleDeepLink(uri: Uri, success: Boolean): Boolean {
        AppMethodBeat.i(48574)
        var hasEffectiveDeeplink = false
        // Becomes false when success is false or source is missing or empty. For example,
        // success=true with no source stores nothing under KEY_AD_SOURCE, and handleUri then
        // refreshes analytics only if the Uri carries a tag.
        var installerSuccess = success
        val source = uri.getQueryParameter("source")
        if (success && !TextUtils.isEmpty(source) && source != null) {
            AppMethodBeat.i(48536)
            PrefsHelper.putString(KEY_AD_SOURCE, source)
            AppMethodBeat.o(48536)
        } else {
            installerSuccess = false
        }
        val jumpUrl = uri.getQueryParameter("jumpUrl")
        if (!TextUtils.isEmpty(jumpUrl)) {
            // Before the splash screen has launched, the link is held instead of opened, unless
            // its path is /app/newhome, which opens at once. The held case returns false.
            if (!SplashActivity.launched
                && !TextUtils.equals(Uri.parse(jumpUrl).path, "/app/newhome")
            ) {
                // Keep the link to open it later
                deepLinkUrl = jumpUrl
                adSource = source
                handleUri(uri, installerSuccess)
                AppMethodBeat.o(48574)
                return hasEffectiveDeeplink
            }
            AppMethodBeat.i(48597)
            DeepLinkHelper.openUrl(jumpUrl, source, 10)
            AppMethodBeat.o(48597)
            // The result is true only when a jumpUrl was opened here.
            hasEffectiveDeeplink = true
        }
        handleUri(uri, installerSuccess)
        AppMethodBeat.o(48574)
        return hasEffectiveDeeplink
    }

    @JvmStatic
    fun reportDeepLink() {
        AppMethodBeat.i(48608)
        val props = HashMap<String, Any>()
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val requst = ReportRequest(
            "fb_deep_link",
            props,
            null, null, null, null, null, null,
            false, false, true, reportEnabled, false, false
        )
        requst.silent = false
        requst.reportIfEnabled()
        AppMethodBeat.o(48608)
    }

    @JvmStatic
    fun reportDelayedDeepLink() {
        AppMethodBeat.i(48603)
        val props = HashMap<String, Any>()
        // For example, a fetch started at 5000 ms and reported at 7300 ms gives fetch_time 2300.
        val fetchTime = SystemClock.elapsedRealtime() - fetchStartTime
        val extras = HashMap<String, Any>()
        extras["fetch_time"] = fetchTime
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val requst = ReportRequest(
            "fb_delay_deep_link",
            props,
            null, null, null, extras, null, null,
            false, false, true, reportEnabled, false, false
        )
        requst.silent = false
        requst.reportIfEnabled()
        AppMethodBeat.o(48603)
    }
}
