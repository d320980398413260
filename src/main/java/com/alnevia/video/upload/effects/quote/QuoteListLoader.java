/*
 * Fetches the quote catalogue from the quote list endpoint and turns the JSON reply into QuoteData
 * for a Callback. Both request methods build the same request (basic parameters plus the primary
 * video language under "contentL"), run it on the io scheduler, map the result and deliver it on
 * the Android main thread. requestQuoteList hands its Disposable back to the caller. fetchQuotes
 * also sets useCache and adds its subscription to the loader's disposables. parseQuoteList builds
 * the final list by merging the server quotes with the locally stored history.
 */
package com.alnevia.video.upload.effects.quote;

import android.text.TextUtils;

import app.cloudconfig.LanguagePrefs;
import app.network.request.RemoteRequest;
import app.quote.history.QuoteCacheErrorHandler;
import app.quote.history.QuoteData;
import app.quote.history.QuoteHistory;
import app.quote.history.QuoteListConsumer;
import app.quote.history.QuoteListMapper;
import app.quote.history.QuoteRefreshErrorHandler;
import app.quote.history.QuoteResultConsumer;
import app.quote.history.QuoteResultMapper;
import app.quote.history.QuoteTag;
import app.util3.AppUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.loader.AbsLoader;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuoteListLoader extends AbsLoader {
    public static final Companion Companion;

    static {
        AppMethodBeat.i(35494);
        Companion = new Companion(null);
        AppMethodBeat.o(35494);
    }

    public interface Callback {
        void onCacheSuccess(QuoteData quoteData);

        void onLoadFailed();

        void onLoadSuccess(QuoteData quoteData);
    }

    /**
     * Disposing the returned Disposable is up to the caller; this subscription is not added to any
     * loader's disposables.
     */
    public static final Disposable requestQuoteList(QuoteListLoader loader, Callback callback) {
        AppMethodBeat.i(35508);

        AppMethodBeat.i(35481);
        // getBasicParams must return a HashMap, because the next step casts it before adding the
        // "contentL" language entry; any other Map type would throw ClassCastException there.
        Map<String, String> params = AppUtils.getBasicParams();
        String primaryVideoLanguage = LanguagePrefs.getPrimaryVideoLanguage();
        ((HashMap) params).put("contentL", primaryVideoLanguage);
        RemoteRequest request = new RemoteRequest();
        // Unlike fetchQuotes, this request leaves useCache unset and only turns on writeCache.
        request.writeCache = true;
        request.decodeEnabled = true;
        request.setParams(params);
        request.url = "/puri/v1/resource/quote/list";
        Scheduler scheduler = Schedulers.io();
        Observable observable = request.subscribeOn(scheduler).unsubscribeOn(scheduler);
        Observable mapped = observable.map(QuoteListMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = mapped
                .subscribe(new QuoteListConsumer(callback), new QuoteRefreshErrorHandler(callback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppMethodBeat.o(35481);

        AppMethodBeat.o(35508);
        return disposable;
    }

    /**
     * continueWhenNoCache goes to the result consumer together with this loader and the callback.
     * The subscription joins this.disposables, so disposing that composite cancels the request.
     */
    public final void fetchQuotes(Callback callback, boolean continueWhenNoCache) {
        AppMethodBeat.i(35472);
        CompositeDisposable disposable = this.disposables;

        AppMethodBeat.i(35486);
        Map<String, String> params = AppUtils.getBasicParams();
        String primaryVideoLanguage = LanguagePrefs.getPrimaryVideoLanguage();
        ((HashMap) params).put("contentL", primaryVideoLanguage);
        RemoteRequest request = new RemoteRequest();
        request.writeCache = true;
        request.useCache = true;
        request.decodeEnabled = true;
        request.setParams(params);
        request.url = "/puri/v1/resource/quote/list";
        Scheduler scheduler = Schedulers.io();
        Observable observable = request.subscribeOn(scheduler).unsubscribeOn(scheduler);
        Observable mapped = observable.map(QuoteResultMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        Disposable subscription = mapped
                .subscribe(new QuoteResultConsumer(this, continueWhenNoCache, callback), new QuoteCacheErrorHandler(this, callback),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppMethodBeat.o(35486);

        disposable.add(subscription);
        AppMethodBeat.o(35472);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * For null or empty input, the freshly built QuoteData is returned as is, without loading
         * history or adding any tags.
         */
        public static final QuoteData parseQuoteList(Companion companion, String str) {
            AppMethodBeat.i(35368);

            AppMethodBeat.i(35360);
            QuoteData quoteData = new QuoteData(null, null, 3);
            if (TextUtils.isEmpty(str)) {
                AppMethodBeat.o(35360);
            } else {
                try {
                    // Malformed text fails at this line, before anything is added, so the catch
                    // returns the QuoteData as first built. The opt calls below return defaults
                    // instead of throwing.
                    JSONObject root = new JSONObject(str);
                    JSONArray quoteArray = root.optJSONArray("list");
                    if (quoteArray != null) {
                        int length = quoteArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = quoteArray.optJSONObject(i);
                            QuoteInfo quoteInfo = new QuoteInfo();
                            // A missing key falls back to 0 from optInt or to the empty string
                            // from optString.
                            quoteInfo.id = item.optInt("id");
                            quoteInfo.content = item.optString("quote");
                            quoteInfo.trackPoint = item.optInt("trackPoint");
                            JSONArray tagArray = item.optJSONArray("tagId");
                            if (tagArray != null) {
                                ArrayList<Integer> tags = quoteInfo.tags;
                                int tagCount = tagArray.length();
                                for (int j = 0; j < tagCount; j++) {
                                    tags.add(Integer.valueOf(tagArray.optInt(j)));
                                }
                            }
                            quoteData.quoteList.add(quoteInfo);
                        }
                    }
                    QuoteHistory.Companion history = QuoteHistory.Companion;
                    history.getInstance().loadFromLocal();
                    List<QuoteInfo> allQuote = history.getInstance().quotes;
                    for (QuoteInfo historyQuote : allQuote) {
                        // contains uses QuoteInfo.equals, so only ids are compared. Example:
                        // server ids [1, 2] and history ids [2, 5] mark 5 unavailable, and after
                        // the addAll below the list reads 1, 2, 2, 5, with 2 present twice.
                        if (!quoteData.quoteList.contains(historyQuote)) {
                            // This changes the objects that the history singleton holds, not
                            // copies of them.
                            historyQuote.available = false;
                        }
                    }
                    quoteData.quoteList.addAll(allQuote);
                    // The two fixed tags come first: History with id -2, then All with id 0. The
                    // server tags follow in reply order.
                    quoteData.tagList.add(new QuoteTag(-2, "History"));
                    quoteData.tagList.add(new QuoteTag(0, "All"));
                    JSONArray tagJsonArray = root.optJSONArray("tag");
                    if (tagJsonArray != null) {
                        int tagJsonCount = tagJsonArray.length();
                        for (int k = 0; k < tagJsonCount; k++) {
                            JSONObject tagObject = tagJsonArray.optJSONObject(k);
                            QuoteTag quoteTag = new QuoteTag(0, null, 3);
                            quoteTag.id = tagObject.optInt("id");
                            String name = tagObject.optString("name");
                            AppMethodBeat.i(35426);
                            quoteTag.name = name;
                            AppMethodBeat.o(35426);
                            quoteData.tagList.add(quoteTag);
                        }
                    }
                } catch (JSONException e) {
                    // Logs the error and returns whatever was built before the failure.
                    LogRecorder.e(6, "QuoteListLoader", "parseData", e);
                }
                AppMethodBeat.o(35360);
            }
            AppMethodBeat.o(35368);
            return quoteData;
        }
    }
}
