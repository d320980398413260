package app.util3

import ad.report.bridge.ReporterProvider
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ad.nativead.NativeAdManager2
import app.download.task.AppUtils as NavUtils
import app.report.WhitelistGroup
import app.util2.CommonUtils
import com.alnevia.data.beans.ZalsaViaItem
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.ScopeProvider
import miui.common.log.LogRecorder
import net.gardanex.NetworkException

/**
 * The app's shared helpers under the name its newer callers use: request parameters, logging,
 * report fields, page navigation and the launch source. Each one hands over to the helper in
 * [CommonUtils] or the navigation helpers that already do the work.
 */
object AppUtils {

    /** The common query parameters of every API request (a fresh mutable map each call). */
    @JvmStatic
    fun getBasicParams(): MutableMap<String, String> = CommonUtils.buildCommonParams()

    @JvmStatic
    fun getCommonParams(): MutableMap<String, String> = CommonUtils.buildCommonParams()

    /** The common parameters plus the report fields (uuid …). */
    @JvmStatic
    fun getBaseParams(): MutableMap<String, String> = CommonUtils.buildReportParams()

    @JvmStatic
    fun logDebug(tag: String?, message: String?) {
        LogRecorder.d(3, tag, message)
    }

    @JvmStatic
    fun logWarning(tag: String?, message: String?) {
        LogRecorder.d(5, tag, message)
    }

    /** An empty recommend id is reported as "0". */
    @JvmStatic
    fun orZero(value: String?): String = CommonUtils.defaultZeroIfEmpty(value)

    /** The white-list group ("ssss_whitelist_<cp>_<type>") among an item's tag keys. */
    @JvmStatic
    fun parseWhitelist(tagKeys: List<String>?): WhitelistGroup = CommonUtils.parseWhitelistGroup(tagKeys)

    @JvmStatic
    fun getCategoryName(type: Int): String = CommonUtils.getReasonCategoryName(type)

    @JvmStatic
    fun xorString(value: String?): String = CommonUtils.xorTransform(value)

    @JvmStatic
    fun matchesPattern(text: String?): Boolean = CommonUtils.matchesPattern(text)

    @JvmStatic
    fun isNewVersionAvailable(): Boolean = CommonUtils.hasNewVersion()

    /** The app's own upgrade check: the upgrade dialog when the config names a newer version; the callback hears whether one is. */
    @JvmStatic
    fun checkUpgrade(activity: Activity, from: String, callback: app.upgrade.UpgradeCallback?) {
        CommonUtils.showUpgradeDialog(activity, from, callback?.let { app.update.UpgradeCallback { newer -> it.onResult(newer) } })
    }

    @JvmStatic
    fun inflateView(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?): View =
        CommonUtils.inflate(inflater, layoutId, parent)

    @JvmStatic
    fun loadAssetBitmap(context: Context, path: String?): Bitmap? = CommonUtils.loadBitmapFromAssets(context, path)

    @JvmStatic
    fun <T> createSingle(provider: ScopeProvider): AutoDisposeConverter<T> = CommonUtils.autoDisposable(provider)

    @JvmStatic
    fun showNetworkError(context: Context?, error: NetworkException?) {
        CommonUtils.showErrorToast(context, error)
    }

    @JvmStatic
    fun showApiError(context: Context?, error: NetworkException?) {
        CommonUtils.showErrorToast(context, error)
    }

    /** The page's native-ad manager, when the page hosts one. */
    internal fun asPageContext(context: Context?): NativeAdManager2? = (context as? ReporterProvider)?.getReporter()

    internal fun getNativeAdRenderer(activity: Activity?): NativeAdManager2? = asPageContext(activity)

    @JvmStatic
    fun saveLaunchSource(source: String?) {
        CommonUtils.saveLaunchSource(source)
    }

    /** Records how the app was opened (way) and, for a push, the push message. */
    @JvmStatic
    fun reportLaunchSource(way: Int, message: String?) {
        CommonUtils.trackLaunchSource(way, message)
    }

    @JvmStatic
    fun handlePushMessage(way: Int, message: String?) {
        CommonUtils.trackLaunchSource(way, message)
    }

    @JvmStatic
    fun openNewsItemShort(
        activity: FragmentActivity?, item: ZalsaViaItem?, source: String?, packageName: String?,
        type: Int, shareSource: String?, callback: app.ad.slide.AdViewCallback?
    ) {
        CommonUtils.openNewsItemWithExtras(activity, item, source, packageName, type, shareSource, callback)
    }

    @JvmStatic
    fun openGooglePlay(activity: Activity?) {
        CommonUtils.openPlayStore(activity)
    }

    @JvmStatic
    fun openSettings(activity: Activity?, requestCode: Int, blockCount: Int) {
        NavUtils.navigateToSetting(activity, requestCode, blockCount)
    }

    @JvmStatic
    fun openFansPage(userId: String?) {
        NavUtils.navigateToFans(userId)
    }

    @JvmStatic
    fun openFollowingPage(userId: String?) {
        NavUtils.navigateToFollow(userId)
    }

    @JvmStatic
    fun openEditProfile(source: String?) {
        NavUtils.navigateToMyAccount(source)
    }

    @JvmStatic
    fun openUploadPage(activity: Activity?, data: com.alnevia.video.upload.base.BaseIntentData?, source: String?) {
        NavUtils.startVideoSelect(activity, data, source)
    }

    @JvmStatic
    fun showLevelTransition(activity: FragmentActivity?, sharedElement: View?, entryType: Int) {
        NavUtils.startLevelUpgrade(activity, sharedElement, entryType)
    }

    /** The common parameters that a request puts in its URL (the same set as getBasicParams). */
    @JvmStatic
    fun createUrlBasicParams(): MutableMap<String, String> = CommonUtils.buildCommonParams()
}
