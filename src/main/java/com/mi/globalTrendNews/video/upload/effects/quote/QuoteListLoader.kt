/*
 * Fetches the quote list from the server and turns the JSON reply into a QuoteListResult of quotes
 * and tabs. Both request methods send a RemoteRequest to the same path with the basic parameters
 * plus the content locale, and they deliver results to a LoadCallback on the main thread. load
 * also sets forceRefresh and hands its subscription to requestHelper. buildRequest returns the
 * Disposable to the caller, and parseResponse merges the server list with the stored QuoteHistory.
 */
package com.mi.globalTrendNews.video.upload.effects.quote

import android.text.TextUtils
import com.common.net.request.util.RequestUtils
import com.mi.globalTrendNews.data.loader.AbsLoader
import com.mi.globalTrendNews.device.DeviceInfoProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import lib.base.log.Logger
import lib.base.net.request.RemoteRequest
import org.json.JSONException
import org.json.JSONObject

class QuoteListLoader : AbsLoader() {

    /**
     * refresh is only passed to the success consumer; it does not change the request.
     */
    fun load(callback: LoadCallback, refresh: Boolean = false) {
        val disposables = requestHelper
        val params = RequestUtils.getBasicParams()
        params["contentL"] = DeviceInfoProvider.getContentLocale()

        val request = RemoteRequest(1)
        request.needLogin = true
        request.forceRefresh = true
        request.needCache = true
        request.params = params
        request.url = "/puri/v1/resource/quote/list"

        val disposable = request.subscribeOn(Schedulers.a())
            .unsubscribeOn(Schedulers.a())
            .build()
            .map(QuoteResponseMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .build()
            .subscribe(QuoteLoadSuccessConsumer(this, refresh, callback), QuoteLoadErrorConsumer(this, callback))
        disposables.b(disposable)
    }

    /**
     * Unlike load, forceRefresh is left unset, and the returned Disposable is the caller's to keep
     * and dispose.
     */
    fun buildRequest(callback: LoadCallback): Disposable {
        val params = RequestUtils.getBasicParams()
        params["contentL"] = DeviceInfoProvider.getContentLocale()

        val request = RemoteRequest(1)
        request.needLogin = true
        request.needCache = true
        request.params = params
        request.url = "/puri/v1/resource/quote/list"

        return request.subscribeOn(Schedulers.a())
            .unsubscribeOn(Schedulers.a())
            .build()
            .map(QuoteRequestMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .build()
            .subscribe(QuoteSuccessConsumer(callback), QuoteErrorConsumer(callback))
    }

    companion object {
        fun parseResponse(data: String?): QuoteListResult {
            val result = QuoteListResult()
            // Null or empty data gives an empty result with no history merge and no tabs.
            if (TextUtils.isEmpty(data)) return result
            try {
                val json = JSONObject(data)
                json.optJSONArray("list")?.let {
                    for (i in 0 until it.length()) {
                        val quote = it.optJSONObject(i)
                        val quoteInfo = QuoteInfo()
                        // The opt getters fall back to 0 or an empty string, so a quote missing a
                        // field still joins the list with those defaults.
                        quoteInfo.id = quote.optInt("id")
                        quoteInfo.content = quote.optString("quote")
                        quoteInfo.trackPoint = quote.optInt("trackPoint")
                        val tags = quote.optJSONArray("tagId")
                        tags?.let {
                            val tagList = quoteInfo.tags
                            for (j in 0 until tags.length()) {
                                tagList.add(tags.optInt(j))
                            }
                        }
                        result.quotes.add(quoteInfo)
                    }
                }
                QuoteHistory.getInstance().refresh()
                val histories = QuoteHistory.getInstance().quotes
                // History quotes missing from the remote list are marked unavailable
                histories.forEach {
                    // contains uses QuoteInfo.equals, so matching is by id only.
                    if (!result.quotes.contains(it)) { it.available = false }
                }
                // Every history quote is appended, even ones the server returned: remote ids 1, 2
                // with history ids 2, 5 give 1, 2, 2, 5, with only 5 unavailable.
                result.quotes.addAll(histories)

                // The two fixed tabs, ids -2 and 0, always lead, followed by the server tags in
                // their given order.
                result.tabs.add(QuoteTab(-2, "History"))
                result.tabs.add(QuoteTab(0, "All"))
                val tabArray = json.optJSONArray("tag")
                tabArray?.let {
                    for (i in 0 until it.length()) {
                        val item = it.optJSONObject(i)
                        val quoteTab = QuoteTab(0, "")
                        quoteTab.id = item.optInt("id")
                        quoteTab.name = item.optString("name")
                        result.tabs.add(quoteTab)
                    }
                }
            } catch (e: JSONException) {
                // The error is logged and whatever was filled so far is returned; a failure in the
                // list loop also skips the history merge and tabs.
                Logger.error("QuoteListLoader", "parseData", e)
            }

            return result
        }
    }

    interface LoadCallback {
        fun onStart()
        fun onSuccess(result: QuoteListResult)
        fun onFailure(result: QuoteListResult)
    }
}
