/*
 * Decides whether a feed item is popular and whether the current user may use submit god mode, and
 * posts popular-tag operations. Popularity checks prefer tagCache over the item's tag keys, and
 * the god-user flag is a per-user preference.
 */
package app.feed

import android.text.TextUtils
import app.abtest.DeveloperModeFragment
import app.account.AccountManager2
import app.network.request.RemoteRequest
import app.util.Encryptor
import app.util.PrefStore
import app.util.isEmptyCollection
import app.util3.AppUtils
import com.alnevia.data.beans.ZalsaViaItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

object GodUtils {

    /**
     * The store is opened on first use, which happens in isGodUser.
     */
    private val spUtilsLazy = lazy {
        PrefStore("sp_god_utils")
    }

    fun postPopularTagOperation(
        docId: String,
        operation: String,
        onSuccess: Runnable,
        onFailure: Runnable
    ) {
        // An empty id returns without calling either callback.
        if (TextUtils.isEmpty(docId)) {
            return
        }
        val params = AppUtils.getBasicParams() as HashMap<String, String>
        val uid = AccountManager2.getInstance().userId
        params["userId"] = uid
        params["docId"] = docId
        params["operation"] = operation
        val tags = JSONArray()
        tags.put("ssss_popular")
        val request = RemoteRequest(2)
        request.setParams(params)
        request.url = "/puri/v1/video/tag/manger"
        request.processEnabled = false
        request.decodeEnabled = true
        // The request body is built from the tag list and the request's timestamp
        val body: String? = tags.toString()
        if (body != null) {
            // The timestamp is read back from params, so setParams must run before this line.
            request.requestBody = Encryptor.encrypt(body, request.signer, request.params?.get("timestamp"))
        }
        // Work runs on an IO thread and the consumers run on the main thread. onFailure is handed
        // both the failed result and any stream error.
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SuccessFailureRunnableConsumer(onSuccess, onFailure), ErrorRunnableConsumer(onFailure))
    }

    @JvmField
    val tagCache = HashMap<String, String>()


    @JvmStatic
    fun isPopularItem(item: ZalsaViaItem?): Boolean {
        if (item == null) {
            return false
        }
        val popularTag = tagCache[item.docId]
        // A cached entry decides on its own, so any other cached tag means not popular, whatever
        // the item's tag keys contain.
        return if (popularTag != null) "ssss_popular" == popularTag else hasPopularTag(item)
    }

    @JvmStatic
    fun isSubmitGodMode(tag: String?): Boolean {
        if ("ssss_submit" == tag) {
            // Both the developer switch and the per-user flag must be on, and any other tag gives
            // false.
            return isDevGodModeEnabled() && isGodUser()
        }
        return false
    }

    @JvmStatic
    fun isDevGodModeEnabled() : Boolean {
        val prefs = DeveloperModeFragment.getPreferences()
        return prefs.getBoolean("pref_key_dev_god_mode", false)
    }

    @JvmStatic
    fun isGodUser() : Boolean {
        val pre = spUtilsLazy.value
        // The key is the current user id, so switching accounts can change the answer.
        return pre.getBoolean(AccountManager2.getInstance().userId, false)
    }

    private fun hasPopularTag(item: ZalsaViaItem): Boolean {
        if (isEmptyCollection(item.tagKeys)) {
            return false
        }
        val tagKeys = item.tagKeys ?: return false
        for (tag in tagKeys) {
            // This is a substring match, unlike the exact check on cached tags, so a key such as
            // "ssss_popular_x" also counts.
            if (tag.contains("ssss_popular")) {
                return true
            }
        }
        return false
    }
}
