/*
 * Fetches the quote list from the server and turns the JSON reply into a QuoteListData of quotes
 * and tags. parseData merges the server quotes with the entries held by QuoteSelectionCache and
 * adds two fixed tags ahead of the server tags. requestQuotes and loadQuotes build the same
 * request, adding the content language to the basic params, and report results through
 * LoadCallback-based consumers. requestQuotes also allows loading from cache and keeps its
 * subscription in the inherited disposables holder. loadQuotes returns its subscription to the
 * caller.
 */
package com.alnevia.video.upload.effects.quote

import android.text.TextUtils

import app.network.request.RemoteRequest
import app.quote.tab.CacheErrorConsumer
import app.quote.tab.QuoteListData
import app.quote.tab.QuoteLoadConsumer
import app.quote.tab.QuotePairMapper
import app.quote.tab.QuoteResultConsumer
import app.quote.tab.QuoteResultMapper
import app.quote.tab.QuoteSelectionCache
import app.quote.tab.QuoteTag
import app.quote.tab.RefreshErrorConsumer
import app.status.LanguageSettings
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.loader.AbsLoader

import miui.common.log.LogRecorder

import org.json.JSONException
import org.json.JSONObject

import p.a.v.b
import p.a.y.e.d.d

class QuoteListLoader: AbsLoader() {

    companion object {
        /**
         * Never throws on bad JSON. A null or empty string returns an empty QuoteListData at once.
         * A JSONException is logged, and whatever was filled before it is returned. If the string
         * does not parse at all, the cache merge and the fixed tags are skipped as well.
         */
        fun parseData(data: String?): QuoteListData {
            AppMethodBeat.i(44394)
            val quotesListData = QuoteListData()

            if (TextUtils.isEmpty(data)) {
                AppMethodBeat.o(44394)
                return quotesListData
            }

            val quoteJson: JSONObject?
            try {
                quoteJson = JSONObject(data)

                val quoteListInfo = quoteJson.optJSONArray("list")
                if (quoteListInfo != null) {
                    val len = quoteListInfo.length()
                    for (i in 0 until len) {
                        val quoteInfoJsonObject = quoteListInfo.optJSONObject(i)
                        val quoteInfo = QuoteInfo()
                        // Missing keys fall back to optInt's 0 and optString's empty string, and
                        // tagId values are appended to the default empty tags list in JSON order.
                        quoteInfo.id = quoteInfoJsonObject.optInt("id")
                        quoteInfo.content = quoteInfoJsonObject.optString("quote")
                        quoteInfo.trackPoint = quoteInfoJsonObject.optInt("trackPoint")
                        val tagArray = quoteInfoJsonObject.optJSONArray("tagId")
                        tagArray?.let {
                            val len = it.length()
                            for (i in 0 until len) {
                                quoteInfo.tags.add(it.optInt(i))
                            }
                        }
                        quotesListData.quotes.add(quoteInfo)
                    }
                }

                QuoteSelectionCache.get().compact() //compact cache

                // cached quotes missing from the server list are kept but marked unavailable
                val cacheQuotes = QuoteSelectionCache.get().quotes
                // Because equality is by id, a cached quote with id 12 stays available when the
                // server list holds any entry with id 12, even if its text differs.
                for (quoteInfo in cacheQuotes) {
                    if (!quotesListData.quotes.contains(quoteInfo)) {
                        quoteInfo.available = false
                    }
                }
                // Cached quotes are appended after the server quotes, so an id present in both
                // lists occurs twice in quotes.
                quotesListData.quotes.addAll(cacheQuotes)

                // The fixed tags with ids -2 and 0 always come first, followed by the server tags
                // in their JSON order.
                quotesListData.tags.add(QuoteTag(-2, "History"))
                quotesListData.tags.add(QuoteTag(0, "All"))
                val tagListData = quoteJson.optJSONArray("tag")
                if (tagListData != null) {
                    val len = tagListData.length()
                    for (i in 0 until len) {
                        val tagInfoJsonObject = tagListData.optJSONObject(i)
                        val quoteTag = QuoteTag()
                        quoteTag.id = tagInfoJsonObject.optInt("id")
                        quoteTag.name = tagInfoJsonObject.optString("name")
                        quotesListData.tags.add(quoteTag)
                    }
                }

            } catch (e: JSONException) {
                LogRecorder.e(6, "QuoteListLoader", "parseData", e)
            }
            AppMethodBeat.o(44394)

            return quotesListData
        }
    }

    /**
     * Receives results from the consumers created in requestQuotes and loadQuotes; which method
     * fires is decided inside those consumers.
     */
    interface LoadCallback {
        fun onLoaded(data: QuoteListData)
        fun onUpdated(data: QuoteListData)
        fun onEmpty()
    }

    /**
     * refreshCache is not read here; it is passed to QuoteLoadConsumer together with the callback
     * and this loader. Errors go to CacheErrorConsumer. The request is scheduled on p.a.a0.a.c,
     * and the same scheduler is passed to stringAsync.
     */
    fun requestQuotes(callback: LoadCallback, refreshCache: Boolean) {
        AppMethodBeat.i(44467)
        AppMethodBeat.i(44492)
        val params = AppUtils.getBasicParams()
        params["contentL"] = LanguageSettings.getContentLanguage()
        val request = RemoteRequest()
        request.cacheEnabled = true
        // This flag is the only request setting that differs from loadQuotes, which leaves it
        // unset.
        request.loadFromCache = true
        request.decodeEnabled = true
        request.setParams(params)
        request.path = "/puri/v1/resource/quote/list"
        val scheduler = p.a.a0.a.c
        val observable = request.scheduleOn(scheduler).stringAsync(scheduler)
        val disposable = d(d(observable).l(QuotePairMapper.INSTANCE).m(p.a.u.a.a.a()))
            .n(QuoteLoadConsumer(refreshCache, callback, this), CacheErrorConsumer(this, callback), p.a.y.b.a.c, p.a.y.b.a.d)
        AppMethodBeat.o(44492)
        // The subscription is not returned, so its lifetime follows the loader's inherited
        // disposables holder.
        disposables.b(disposable)
        AppMethodBeat.o(44467)
    }

    /**
     * Builds the same request as requestQuotes without loadFromCache and routes results to
     * QuoteResultConsumer and errors to RefreshErrorConsumer. The caller owns the returned handle
     * and is responsible for disposing it.
     */
    fun loadQuotes(callback: LoadCallback): b {
        AppMethodBeat.i(44484)
        val params = AppUtils.getBasicParams()
        params["contentL"] = LanguageSettings.getContentLanguage()
        val request = RemoteRequest()
        request.cacheEnabled = true
        request.decodeEnabled = true
        request.setParams(params)
        request.path = "/puri/v1/resource/quote/list"
        val scheduler = p.a.a0.a.c
        val observable = request.scheduleOn(scheduler).stringAsync(scheduler)
        val disposable = d(d(observable).l(QuoteResultMapper.INSTANCE).m(p.a.u.a.a.a()))
            .n(QuoteResultConsumer(callback), RefreshErrorConsumer(callback), p.a.y.b.a.c, p.a.y.b.a.d)
        AppMethodBeat.o(44484)
        return disposable
    }


}
