/*
 * Classifies share channels against remote config, builds tracked share URLs and shortens links
 * with timeout fallbacks. A share sets shareCallback, then calls createShortLink. The first result
 * to arrive, from the success handler, the error handler or an outside fallback, reports through
 * the callback. reset() then clears the callback, the pending flag and the timers, so later
 * results have no callback left. While isNormalShare is true, short-link and dynamic-link results
 * are dropped.
 */
package app.share

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.abtest.RemoteConfigHelper
import app.account.AbTestManager
import app.config.crypto.AesCipher
import app.config.crypto.CipherConfig
import shorturl.ShortUrlHelper
import app.util.UserUtils
import app.util3.AppUtils
import miui.common.log.LogRecorder
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ShareStyleHelper {
    private val shareTextLazy = lazy { ShareTextHelper.getShareText() }
    private val shareStyleConfig = RemoteConfigHelper.getShareIconConfig()
    private val h5ShareStyleConfig = RemoteConfigHelper.getH5ShareStyleConfig()
    private val shortUrlConfig = RemoteConfigHelper.getShortUrlConfig()
    /**
     * Formatted once at initialization, so every link built in the process gets the same first
     * appended segment.
     */
    private val timestamp = SimpleDateFormat("", Locale.US).format(Date())
    /**
     * Every reporting path casts this to ShareUrlCallback, and reset() clears it after one report.
     */
    var shareCallback: ShareCallback? = null
    var currentLink: String? = null
    var toastRef: WeakReference<Toast>? = null
    var pendingPackage: String? = null
    var isNormalShare = false
    /**
     * Lets only one short-link request and its timers run at a time.
     */
    var isShortLinkPending = false
    private val emptyStringLazy = lazy { AppUtils.xorString("") }

    // Encrypted anonymous id appended as a path segment of share links
    val sharePrefix = AesCipher.encrypt(UserUtils.getAnonymousId(), CipherConfig.KEY, emptyStringLazy.value, 8)?.replace("\n", "")
    private val mainHandlerLazy = lazy { WebResourceStatReporter(Looper.getMainLooper()) }

    /**
     * Reports the shortened link with flag true, whereas complete() passes false, then stops the
     * pending timeouts.
     */
    private val shortLinkCallback: (String) -> Unit = callback@{ fullLink ->
        if (isNormalShare) {
            LogRecorder.d(3, "ShareStyleHelper", "createShortLink->share normal before")
            return@callback
        }
        LogRecorder.d(3, "ShareStyleHelper", "createShortLink link = $fullLink")
        cancelToast()
        currentLink = fullLink
        shareCallback?.let { (it as ShareUrlCallback).onShareUrlResult(fullLink, true) }
        reset()
    }

    /**
     * Returns 0, 1 or 2. For example, com.whatsapp.status maps to was. If was is listed in
     * packages and not excluded the result is 1, if it is only excluded the result is 2, and if it
     * is in both or neither the result is 0. Story packages give 0 even when available. Inputs
     * mapped to an empty key give 0.
     */
    fun getChannelType(channel: String): Int {
        var type = 0
        val actualChannel = getActualChannel(channel)
        if (actualChannel.isEmpty()) {
            return type
        }
        // These are null when the config or the list is missing, and the checks below treat that
        // as false.
        val available = shareStyleConfig?.packages?.contains(actualChannel)
        val excluded = shareStyleConfig?.excludedPackages?.contains(actualChannel)
        if (available == true && excluded != true) {
            val isStory = channel == "com.facebook.katana.story" || channel == "com.instagram.android.story"
            type = if (isStory) 0 else 1
        } else if (available != true && excluded == true) {
            type = 2
        }
        return type
    }

    fun getShareText() = shareTextLazy.value

    fun getShareTextValue() = getShareText()?.text

    /**
     * -1 marks no group; any other group is returned as decimal text.
     */
    fun getShareParam(key: String): String {
        val abGroup = AbTestManager.getGroup(key)
        return if (abGroup == -1) "" else abGroup.toString()
    }

    /**
     * fb and fb_old give the same package, as do ins and ins_old, and copy maps to the copy_link
     * marker.
     */
    fun getPackageName(fileName: String): String {
        return when (fileName) {
            "fb_old" -> "com.facebook.katana"
            "roposo" -> "com.roposo.android"
            "ins_story" -> "com.instagram.android.story"
            "fb" -> "com.facebook.katana"
            "mx" -> "com.next.innovation.takatak"
            "sc" -> "in.mohalla.sharechat"
            "tg" -> "org.telegram.messenger"
            "ins" -> "com.instagram.android"
            "moj" -> "in.mohalla.video"
            "was" -> "com.whatsapp.status"
            "ytb" -> "com.google.android.youtube"
            "copy" -> "copy_link"
            "josh" -> "com.eterno.shortvideos"
            "tiki" -> "video.tiki"
            "fb_story" -> "com.facebook.katana.story"
            "whatsapp" -> "com.whatsapp"
            "ins_old" -> "com.instagram.android"
            else -> ""
        }
    }

    /**
     * Lowercasing with Locale.US keeps the name independent of the device language.
     */
    fun getChannelName(blacklistItem: BlacklistItem?): String {
        return when {
            blacklistItem == null -> ""
            blacklistItem.type == 6 -> "copy_link"
            else -> blacklistItem.title.lowercase(Locale.US)
        }
    }

    /**
     * Only four packages map to a config key. Every other input, listed or not, gets an empty key,
     * which getChannelType turns into type 0.
     */
    private fun getActualChannel(fileName: String): String {
        return when (fileName) {
            "com.google.android.youtube" -> ""
            "org.telegram.messenger" -> ""
            "com.whatsapp" -> "whatsapp"
            "in.mohalla.sharechat" -> ""
            "com.instagram.android" -> ""
            "com.whatsapp.status" -> "was"
            "com.instagram.android.story" -> "ins_story"
            "com.facebook.katana" -> ""
            "com.facebook.katana.story" -> "fb_story"
            else -> ""
        }
    }

    @JvmStatic
    fun isStatusOnlyChannel(pkgName: String): Boolean {
        return getChannelType(pkgName) == 2
    }

    /**
     * A null or empty base gives null. Path segments go in order: timestamp, channel, then the
     * encrypted id if present. AB groups become query parameters only when assigned, and the style
     * name and strategy are always added.
     */
    fun buildShareUrl(baseUrl: String?, channel: String): String? {
        if (baseUrl.isNullOrEmpty()) {
            return null
        }
        return Uri.parse(baseUrl).buildUpon().apply {
            appendPath(timestamp)
            appendPath(channel)
            if (!sharePrefix.isNullOrEmpty()) {
                appendPath(sharePrefix)
            }
            if (AbTestManager.getGroup("share_style") != -1) {
                appendQueryParameter("share_style", AbTestManager.getGroup("share_style").toString())
            }
            if (AbTestManager.getGroup("h5_share_style") != -1) {
                appendQueryParameter("h5_share_style", AbTestManager.getGroup("h5_share_style").toString())
            }
            appendQueryParameter("h5_style_name", h5ShareStyleConfig?.styleName)
            appendQueryParameter("share_strategy", shareStyleConfig?.shareStrategy.toString())
        }.build().toString()
    }

    /**
     * Fallback report with flag false, shared by the null-link case, the error path and outside
     * fallback tasks.
     */
    fun complete(link: String?) {
        currentLink = link
        shareCallback?.let { (it as ShareUrlCallback).onShareUrlResult(link, false) }
        reset()
    }

    /**
     * Removing messages 0 and 1 keeps a stale timeout from firing after a result is delivered.
     */
    fun reset() {
        shareCallback = null
        isShortLinkPending = false
        cancelShortLinkTimeout()
    }

    /**
     * A null link completes at once with null. Otherwise messages 0 and 1 are posted after
     * firstTimeout and secondTimeout, which default to 300 and 5000 ms, and a delivered result
     * removes them.
     */
    fun createShortLink(longLink: String?) {
        if (longLink == null) {
            complete(longLink)
            return
        }
        // A call made while one is pending is ignored, so its link is never reported.
        if (isShortLinkPending) return
        isShortLinkPending = true
        val firstTimeoutMs = shortUrlConfig?.firstTimeout ?: 300L
        getMainHandler().sendEmptyMessageDelayed(0, firstTimeoutMs)
        val secondTimeoutMs = shortUrlConfig?.secondTimeout ?: 5000L
        getMainHandler().sendEmptyMessageDelayed(1, secondTimeoutMs)
        // On error the long link is reported unshortened through complete(), unless a normal share
        // already took over.
        ShortUrlHelper.createShortLink(
            longLink,
            onSuccess = shortLinkCallback,
            onError = {
                if (isNormalShare) {
                    LogRecorder.d(3, "ShareStyleHelper", "createShortLink->share normal before")
                } else {
                    cancelToast()
                    complete(longLink)
                }
            }
        )
    }

    fun hasEmptyChannel(): Boolean {
        return shareStyleConfig?.channels?.contains("") == true
    }

    fun hasFbOldChannel(): Boolean {
        return shareStyleConfig?.channels?.contains("fb_old") == true
    }

    @JvmStatic
    fun hasCopyChannel(): Boolean {
        return shareStyleConfig?.channels?.contains("copy") == true
    }

    /**
     * The toast is held weakly and may already be gone; the reference is dropped either way.
     */
    fun cancelToast() {
        val toast = toastRef?.get()
        toast?.cancel()
        toastRef = null
    }

    fun getMainHandler(): Handler {
        return mainHandlerLazy.value
    }

    private fun cancelShortLinkTimeout() {
        getMainHandler().removeMessages(0)
        getMainHandler().removeMessages(1)
    }

    interface ShareCallback
}
