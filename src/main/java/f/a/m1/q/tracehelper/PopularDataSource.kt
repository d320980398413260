/*
 * Builds the JSON body for a popular-feed request from refresh counters, language, account,
 * tracking and session data held by app-wide helpers. Each getRequestBody call first bumps the
 * shared popular refresh count and may advance the stored interest-tag counter, so calling it
 * changes state even if the request is never sent. Reading isRemoteConfigOn for the first time
 * writes retry limits into RetryInterceptor's shared fields.
 */
package f.a.m1.q.tracehelper

import android.text.TextUtils
import app.abtest2.AbTestLazy
import app.abtest2.RemoteConfig.RemoteFlagConfig
import app.account.AccountManager2
import com.app.feed.refresh.PopularRefreshHelper
import app.language.LanguageManager
import app.news.RecommendRefreshTracker
import app.report.PenetrationParamHelper
import app.report.SessionActionsRecorder
import app.cloudconfig.KvPrefs
import app.status.LanguageSettings
import app.fblink.FbDeepLinkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.intercept.RetryInterceptor
import org.json.JSONException
import org.json.JSONObject

class PopularDataSource constructor(var requestDocId: String, var refreshCount: Int) {
    val topicKey = "ssss_popular"
    var interestTag = "";

    // Applies the remote retry settings on first access and yields whether they are enabled
    val isRemoteConfigOn = lazy {
        val retryStrategy by AbTestLazy(true, RemoteFlagConfig::class.java)
        // When the flag is off, RetryInterceptor keeps whatever retry values it already had.
        if (retryStrategy.isEnable) {
            RetryInterceptor.MAX_RETRY = retryStrategy.maxRetry
            RetryInterceptor.RETRY_BUDGET = retryStrategy.retryBudget
            RetryInterceptor.retryDisabled = retryStrategy.isRetryDisabled;
        }
        retryStrategy.isEnable
    }

    var lastRequestTime = 0L
    var sequence = 1L

     /**
      * A JSONException stops filling at the failing put and is only printed, so the caller can get
      * a partly filled object instead of an error.
      */
     suspend fun getRequestBody(docId: String?, traceId: String?, requestTimes: Int): JSONObject {
        PopularRefreshHelper.increaseRefreshCount()
        val jsonObj = JSONObject()
        try {
            jsonObj.put("docId", docId)
            jsonObj.put("topicKey", topicKey)
            jsonObj.put("count", "8")
            jsonObj.put("traceId", traceId)
            jsonObj.put("rId", AccountManager2.getInstance().getUserIcon())
            jsonObj.put("coldStart", PopularRefreshHelper.getColdStartFlag())
            jsonObj.put("requestTimes", requestTimes.toString())
            val lang = LanguageSettings.getLanguageList()
            val nextRefreshCount = RecommendRefreshTracker.INSTANCE.nextRefreshCount(lang, topicKey)
            jsonObj.put("times", nextRefreshCount.toString())
            jsonObj.put("refreshTime", LanguageManager.getInstance().nextRefreshCount().toString())
            val tagRefreshTime = KvPrefs.getInt("key_fb_tag_refresh_time", 0)
            // The stored counter caps how often the tag is sent: values 0 through 9 pass and each
            // send adds one, so after ten sends it stays at 10 and the tag is left out.
            if (tagRefreshTime < 10 && !TextUtils.isEmpty(FbDeepLinkHelper.getUserTag())) {
                jsonObj.put("interestTag", FbDeepLinkHelper.getUserTag())
                KvPrefs.putInt("key_fb_tag_refresh_time", tagRefreshTime + 1)
            }
            jsonObj.put("parameters", PenetrationParamHelper.getParams())
            // Session data is read on the main dispatcher and is skipped when its text is empty or
            // {}.
            withContext(Dispatchers.Main) {
                val reportJson = SessionActionsRecorder.getInstance().getRequestSession(topicKey)
                if (TextUtils.isEmpty(reportJson.toString()) ||
                    TextUtils.equals("{}", reportJson.toString())) {
                } else
                     jsonObj.put("session", reportJson.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObj
    }
}
