/*
 * Sends analytics events for the opening page and fires outside dispatch URLs. Clicks and
 * impressions build a small string map and send it through ReportRequest with the Sensors
 * reportEnabled flag read at call time. When dispatch URLs are flagged, they then issue one
 * asynchronous GET per URL through sendReportUrl, and impressions also post an action request to
 * the server that is bound to a lifecycle. Cache read and refresh events only send a
 * ReportRequest. The object keeps no state of its own.
 */
package ad.openingpage.db

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.util3.AppUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.network.request.RemoteRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import lib.common.net.http.base.HttpClients
import miui.common.log.LogRecorder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object OpeningPageReporter {

    /**
     * 上报点击开屏页
     */
    @JvmStatic
    fun reportClickDisplay(position : String,
                           pageId : Long,
                           isVideo : Boolean,
                           isFirstOpen : Boolean,
                           isSuccess : Boolean,
                           isHaveDispatchUrls : Boolean,
                           dispatchUrls : MutableList<String>?)
    {
        // Status is "1" or "0", type is "vid" or "pic" and first_open is "yes" or "no". The page
        // id is sent as decimal text, so 42 becomes "42".
        val commonParams = HashMap<String, String>()
        commonParams["position"] = position
        commonParams["status"] = if (isSuccess) "1" else "0"
        commonParams["type"] = if (isVideo) "vid" else "pic"
        commonParams["first_open"] = if (isFirstOpen) "yes" else "no"
        commonParams["page_id"] = pageId.toString()
        val tmp: HashMap<String, String> = HashMap()
        if (!commonParams.isEmpty()) {
            tmp.putAll(commonParams)
        }
        val enable = SensorsDataWrapper.getInstance().reportEnabled
        // Click and impression events pass true as the ninth ReportRequest argument, while the
        // cache events pass false, and the remaining flags match across all four.
        ReportRequest("click_display", tmp, null, null, null, null, null, null, true, false, true, enable, false, false).apply {
            silent = false
            report()
        }

        //派发上报
        if(isHaveDispatchUrls && dispatchUrls != null && dispatchUrls.isNotEmpty()) {
            // Each URL gets its own GET with no retry, and both outcomes are only logged. Blank
            // URLs are skipped inside sendReportUrl, so their callback never runs.
            for(url in dispatchUrls) {
                sendReportUrl(url, object : Callback{
                    override fun onFailure(call: Call, e: IOException) {
                        LogRecorder.d(3, "OpeningPageReportHelper", "reportClick url fail, $url", e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body is never read, so closing the response here releases the OkHttp
                        // connection.
                        response.close()
                        LogRecorder.d(3, "OpeningPageReportHelper", "reportClick url success, $url")
                    }
                })
            }
        }
    }

    /**
     * 上报开屏页曝光
     */
    @JvmStatic
    fun reportImpDisplay(lifecycleOwner: LifecycleOwner,
                         pageId : Long,
                         isVideo : Boolean,
                         isFirstOpen : Boolean,
                         isHaveDispatchUrls : Boolean,
                         dispatchUrls : MutableList<String>?) {

        // Impressions carry no position or status, unlike clicks.
        val commonParams = HashMap<String, String>().apply {
            this["first_open"] = if (isFirstOpen) "yes" else "no"
            this["type"] = if (isVideo) "vid" else "pic"
            this["page_id"] = pageId.toString()
        }
        val enable = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest("imp_display", commonParams, null, null, null, null, null, null, true, false, true, enable, false, false).apply {
            silent = false
            report()
        }

        // Here the server action request and the dispatch URLs are both gated on the flag, so the
        // action request is sent even when the URL list is null or empty.
        if(isHaveDispatchUrls) {
            // The cast requires getBasicParams to return a HashMap, and the page id is added under
            // "id".
            val basicParams = AppUtils.getBasicParams()
            (basicParams as HashMap<String, String>)["id"] = pageId.toString()
            // Both callbacks only log, so a failed action request is not reported or retried.
            RemoteRequest(1).apply {
                setParams(basicParams)
                url = "/puri/v1/pref/openingPage/action"
                decodeEnabled = true
                // 绑定页面生命周期，页面销毁时自动取消请求
                subscribeOn(p.a.a0.a.c)
                    .m(AndroidSchedulers.mainThread())
                    .g(AppUtils.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                    .b({
                        LogRecorder.d(3, "OpeningPageReportHelper", "reportImp success")
                    }, {
                        LogRecorder.d(6, "OpeningPageReportHelper", "reportImp fail")
                    })
            }

            //派发上报
            if(dispatchUrls != null && dispatchUrls.isNotEmpty()) {
                for(url in dispatchUrls) {
                    sendReportUrl(url, object : Callback{
                        override fun onFailure(call: Call, e: IOException) {
                            LogRecorder.d(3, "OpeningPageReportHelper", "reportImp url fail, $url", e)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.close()
                            LogRecorder.d(3, "OpeningPageReportHelper", "reportImp url success, $url")
                        }
                    })
                }
            }
        }
    }

    /**
     * 上报读取缓存
     */
    @JvmStatic
    fun reportReadCache(resultStr: String, errorMsg: String) {
        // The error field is added only for results other than "success". For example, "null" is
        // sent together with an empty error_cache_display.
        val commonParams = HashMap<String, String>()
        commonParams["read_cache_display"] = resultStr
        if(!TextUtils.equals(resultStr, "success")) {
            commonParams["error_cache_display"] = errorMsg
        }
        val tmp: HashMap<String, String> = HashMap()
        if (!commonParams.isEmpty()) {
            tmp.putAll(commonParams)
        }
        val enable = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest("read_display_cache", tmp, null, null, null, null, null, null, false, false, true, enable, false, false).apply {
            silent = false
        }.report()
    }

    /**
     * 上报刷新缓存
     */
    @JvmStatic
    fun reportRefreshCache(isValid: Boolean, errorMsg: String) {
        // On success only result is sent, and on failure the error message goes with it.
        val commonParams = HashMap<String, String>()
        if(isValid) {
            commonParams["result"] = "success"
        } else {
            commonParams["result"] = "failed"
            commonParams["error"] = errorMsg
        }
        val tmp: HashMap<String, String> = HashMap()
        if (!commonParams.isEmpty()) {
            tmp.putAll(commonParams)
        }
        val enable = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest("refresh_display_cache", tmp, null, null, null, null, null, null, false, false, true, enable, false, false).apply {
            silent = false
        }.report()
    }

    /**
     * 发开屏页派发上报url
     */
    private fun sendReportUrl(url : String, callback: Callback) {
        // A null or empty URL returns at once without calling the callback.
        if (TextUtils.isEmpty(url)) {
            return
        }
        var builder = Request.Builder()
        builder.url(url)
        builder.get()
        val request: Request = builder.build()
        // The shared client from HttpClients is used, and FirebasePerfOkHttpClient.enqueue runs
        // the call asynchronously, so the callback runs off the calling thread.
        val call2: Call = HttpClients.getOkHttpClient().newCall(request)
        FirebasePerfOkHttpClient.enqueue(call2, callback)
    }



}
