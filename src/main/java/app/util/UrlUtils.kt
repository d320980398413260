/*
 * Builds H5 page URLs by joining a chosen host, a path and an optional source parameter, and opens
 * them through DeepLinkRouter, optionally adding userId or category. The host is chosen on every
 * buildUrl call, so a change to preview or developer mode applies to the next URL. It also holds
 * an anonymous ID that is created on first use and reused for the rest of the process.
 */
package app.util

import android.net.Uri
import android.text.TextUtils
import app.lifecycle.AppConfig
import app.abtest.DeveloperModeFragment
import app.mmkv.KeyValueStore
import app.mmkv.MmkvManager
import app.mmkv.MmkvStore
import app.mmkv.SharedPrefsStore
import app.status.PrefsHelper
import app.web.bridge.WebResourceManager
import java.util.UUID

public object UrlUtils {

    /**
     * MmkvManager is initialized first if needed, and only then is the MMKV-backed or
     * SharedPreferences-backed store chosen; an empty stored value is replaced by a new random
     * UUID, which is written back.
     */
    private val anonymousID by lazy {//匿名ID
        val application = AppContext.getApplication()
        val manager = MmkvManager.getInstance()
        if (!MmkvManager.initialized) {
            manager.init(AppContext.getApplication())
        }
        val store: KeyValueStore = if (!manager.useSharedPrefs) {
            MmkvStore("mistat")
        } else {
            SharedPrefsStore(application, "mistat")
        }
        var anonymousID = store.getString("anonymous_id", "")
        if (TextUtils.isEmpty(anonymousID)) {
            anonymousID = UUID.randomUUID().toString()
            store.putString("anonymous_id", anonymousID)
        }
        anonymousID
    }
    public fun getAnonymousId(): String {
        return anonymousID
    }

    //拼接根url
    @JvmStatic
    public fun buildUrl(urlPath: String, platform: String?): String {
        val developerMode = DeveloperModeFragment.isDeveloperModeEnabled()
        // Host precedence is preview mode, then developer mode, then a stored host, else the
        // default. The stored host is used only when h5OptimizeFlag is available and the value is
        // non-empty.
        val baseUrl: String = if (PreviewPrefs.isPreviewEnabled()) {
            AppConfig.DEV_H5_HOST_URL
        } else if (developerMode) {
            AppConfig.BOSS_H5_HOST_URL
        } else {
            var str = ""
            if (WebResourceManager.h5OptimizeFlag.available) {
                str = PrefsHelper.getString("h5_host_url", "")
            }
            if (str.isEmpty()) {
                AppConfig.H5_HOST_URL
            } else {
                str
            }
        }
        // Host and path are joined with no separator, so any slash must already be in one of them.
        val partUrl = baseUrl + urlPath
        val builder = Uri.parse(partUrl).buildUpon()
        // A null or empty platform adds no source parameter; platform "push" adds source=push
        // through the encoding builder.
        if (!TextUtils.isEmpty(platform)) {
            builder.appendQueryParameter("source", platform)
        }
        val randomUrl = builder.toString()
        return randomUrl
    }

    /**
     * 空集合判断
     * @param collection 集合
     */
    @JvmStatic
    fun isEmptyCollection(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }

    /**
     * 打开链接 h5页面
     * @param urlPath 路径
     * @param c    上游，对应platform
     */
    @JvmStatic
    public fun openUrl(urlPath: String, c: String?) {
        DeepLinkRouter.open(buildUrl(urlPath, c), "", null)
    }

    /**
     * @param urlPath 路径
     * @param c    上游，对应platform
     * @param userId user id
     */
    @JvmStatic
    public fun openUrlWithUserId(urlPath: String, c: String?, userId: String) {
        DeepLinkRouter.open(buildUrl(urlPath, c) + "&userId=" + userId, "", null)
    }


    /**
     * 拼接类目
     */
    public fun openCategoryUrl(urlPath: String, c: String?, tags: List<String>?) {
        // Null or empty tags send the literal text "null"; tags ["a", "b"] become category=a,b,
        // joined without encoding.
        val param = if (tags == null || tags.isEmpty()) {
            "null"
        } else {
            tags.joinToString(",")
        }
        DeepLinkRouter.open(buildUrl(urlPath, c) + "&category=$param", "", null)
    }

    public fun escapePercent(origin: String): String {
        var origin = origin
        if (!TextUtils.isEmpty(origin)) {
            // Each % is doubled, e.g. "50%" becomes "50%%", so it prints as a literal percent sign
            // in format strings; empty input is returned unchanged.
            origin = origin.replace("%", "%%")
        }
        return origin
    }


}
