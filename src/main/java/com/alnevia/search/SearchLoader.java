/*
 * Loads paged search results. doSearch builds a request from the basic parameters plus keyword,
 * type, page and a page size of 20. It maps the response with SearchResponseMapper, runs it on the
 * io scheduler and reports to the callback on the main thread. The page field remembers the last
 * page that loaded, and subscriptions go into the base class's disposables.
 */
package com.alnevia.search;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.loader.AbsLoader;

import app.search.model.SearchResult;
import kotlin.jvm.internal.DefaultConstructorMarker;
import net.gardanex.NetworkException;

import java.util.Map;

import app.network.request.RemoteRequest;
import app.search.SearchResponseMapper;
import app.util.AppUtilsKt;
import app.util3.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SearchLoader extends AbsLoader {

    public static final Companion Companion;
    public int page;
    public final String requestUrl;

    static {
        AppMethodBeat.i(44432);
        Companion = new Companion(null);
        AppMethodBeat.o(44432);
    }

    public SearchLoader() {
        // Mask 1 sets bit 0, so the null url is replaced by the default search path.
        this(null, 1);
    }

    // Bit 0 of defaultsMask selects the default request url
    public SearchLoader(String requestUrl, int defaultsMask) {
        super();
        String url;
        if ((defaultsMask & 1) != 0) {
            url = "/puri/v1/search";
        } else {
            url = requestUrl;
        }
        AppMethodBeat.i(44423);
        this.requestUrl = url;
        AppMethodBeat.o(44423);
        AppMethodBeat.i(44426);
        AppMethodBeat.o(44426);
    }

    public interface SearchCallback {
        void onFailure(NetworkException e);

        void onSuccess(SearchResult result);
    }

    /**
     * Searches keyword among one result type (0 all, 1 users, 2 topics): a refresh asks for the
     * first page, a load-more the next one. The result arrives on the main thread.
     */
    public final void doSearch(int type, String keyword, boolean isRefresh, SearchCallback callback) {
        // For example, after pages 0 and 1 have loaded, page is 1 and a load-more requests 2; a
        // refresh requests 0 whatever page holds.
        int nextPage = isRefresh ? 0 : page + 1;
        Map<String, String> params = AppUtils.getBasicParams();
        params.put("keyword", keyword);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(nextPage));
        params.put("size", "20");
        RemoteRequest request = new RemoteRequest();
        request.decodeEnabled = true;
        request.setParams(params);
        request.url = requestUrl;
        disposables.add(request.map(new SearchResponseMapper<>(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // page moves only on success, so a failed load-more retries the same
                            // number. The captured nextPage matches what was requested even if
                            // page changed in between.
                            page = nextPage;
                            callback.onSuccess((SearchResult) result);
                        },
                        error -> callback.onFailure(AppUtilsKt.toHttpError((Throwable) error))));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
