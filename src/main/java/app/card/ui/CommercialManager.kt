/*
 * Holds settings read from a remote A/B strategy, parses commercial JSON, and reports clicks using
 * the ViewStatus stored as a view's tag. That status object is shared with the animation
 * listeners, which advance its step to 2 or 3 and clear isAnimation; a click is reported only once
 * the step is above 0. The two suspend checks run requests on the IO dispatcher, and the blacklist
 * check caches its answer per user.
 */
package app.card.ui

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import app.account.AccountManager2
import app.network.HttpResponse
import app.network.request.CachedRemoteRequest
import app.report.ReportConfig
import app.report.ReportRequest
import app.util.PrefStore
import com.funnypuri.client.R
import com.alnevia.data.beans.ZalsaViaItem
import app.abtest.AbTestDelegate
import app.abtest2.RemoteConfig as FirebaseRemoteConfigHelper
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object CommercialManager {
    private val mStrategy by AbTestDelegate(true, FirebaseRemoteConfigHelper.CommercialStyle::class.java)

    private val blackListStore by lazy { PrefStore("business_order") }

    /**
     * Parsed once per process. "2,5,7" gives [2,5,7]; "2,5" fails the size check and "a,b,c"
     * throws, and both fall back to [1,1,1].
     */
    val tripleConfig by lazy {
        try {
            mStrategy.tripleIds.split(",").map { it.toInt() }.takeIf { it.size == 3 }
        } catch (ex: Exception) {
            null
        } ?: mutableListOf<Int>(1, 1, 1)
    }

    /**
     * Same parsing as tripleConfig, with exactly two entries required and [3,8] as the fallback.
     */
    val pairConfig by lazy {
        try {
            mStrategy.pairIds.split(",").map { it.toInt() }.takeIf { it.size == 2 }
        } catch (ex: Exception) {
            null
        } ?: mutableListOf<Int>(3, 8)
    }

    /**
     * Two fixed decimals, so a progress of 0.456 is reported as "0.46".
     */
    private val priceFormat = DecimalFormat("0.00")

    @JvmStatic
    fun parseCommercialData(raw: String?): CommercialData? {
        var res: CommercialData? = null
        try {
            if (raw == null) return null
            val result = JSONObject(raw)
            res = CommercialData(
                id = result.getString("id"),
                title = result.getString("title"),
                description = result.getString("description"),
                cover = result.getString("cover"),
                deeplink = result.getString("deeplink")
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return res
    }

    /**
     * enterTime is captured at construction and later gives stay_time.
     */
    data class ViewStatus(
        var step: Int, var isAnimation: Boolean = false,
        var totalPlayTime: Float = 0f, var curPlayTime: Float = 0f, var progress: Float = 0f,
        var enterTime: Long = SystemClock.elapsedRealtime()
    )

    @JvmStatic
    fun reportClickInGood(v: View?, data: ZalsaViaItem, position: String) {
        /**
         * Nothing is reported without a business order, without a ViewStatus tag, or while the
         * step is 0 or below.
         */
        val order = data.businessOrder ?: return
        (v?.tag as? ViewStatus)?.takeIf { it.step > 0 }?.let { status ->
            val params = HashMap<String, String>().apply {
                put("content_id", data.docId)
                put("good_id", order.goodId())
                put("article_publisher", data.source)
                put("final_step", status.step.toString())
                put("level", data.level.toString())
                put("position", position)
                put("play_progress", priceFormat.format(status.progress))
                // Milliseconds on the elapsed-realtime clock since the status was created.
                put("stay_time", (SystemClock.elapsedRealtime() - status.enterTime).toString())
            }
            val eventParams = HashMap<String, String>()
            if (params.isNotEmpty()) {
                eventParams.putAll(params)
            }
            val request = ReportRequest(
                "click_in_good_page", eventParams, null, null, null, null, null, null,
                false, false, true, ReportConfig.instance.realtime, false, false
            )
            request.persistent = false
            request.report()
        }
    }

    /**
     * Returns false with no signed-in account. Otherwise true only when the strategy is enabled
     * and its blackList contains this user id.
     */
    fun shouldShowCommercial(): Boolean {
        val userId = AccountManager2.getInstance().account ?: return false
        val uid = userId.userId.toString()
        return mStrategy.isEnabled && mStrategy.blackList.isNotEmpty() && mStrategy.blackList.contains(uid)
    }

    /**
     * A getter rather than a stored value, so the key follows whichever user is current.
     */
    private val blackListKey get() = "in_blacklist_${AccountManager2.getInstance().userId}"

    fun startTitleScroll(view: View) {
        val title = view.findViewById<TextView>(R.id.commercial_card_title)
        // Posted so it runs on the UI thread after pending layout work.
        title.post(WrapContentRunnable(title))
    }

    /**
     * true if the response body contains "true" anywhere, false otherwise, and null when
     * unsuccessful; exceptions from execute propagate.
     */
    suspend fun checkCommercialOnline(id: String): Boolean? = withContext(Dispatchers.IO) {
        val request = CachedRemoteRequest().apply {
            setParams(mapOf("id" to id))
            url = "/puri/v1/business/order/online"
        }
        val response = request.execute() as HttpResponse
        if (response.isSuccessful) {
            response.data.contains("true")
        } else {
            null
        }
    }

    suspend fun checkUserInBlackList(userId: String): Boolean? = withContext(Dispatchers.IO) {
        val request = CachedRemoteRequest().apply {
            setParams(mapOf("userId" to userId))
            url = "/puri/v1/business/order/blacklist"
        }
        val response = request.execute() as HttpResponse
        // On failure nothing is stored and null is returned.
        if (response.isSuccessful) {
            val result = response.data.contains("true")
            // Remember the answer for the current user
            blackListStore.putBoolean(blackListKey, result)
            result
        } else {
            null
        }
    }
}
