/*
 * Keeps the paged blacklist in pageStore and loads pages from the ban list endpoint through a
 * BlacklistParser created on first use. loadNextPage takes the last loaded row's relationId as the
 * cursor and calls loadPage. loadPage adds lastId and a count of 10 to the basic parameters and
 * hands the resulting Flowable to pageStore. Both methods return the same pageStore, so its
 * observers see every page.
 */
package app.blacklist;

import androidx.lifecycle.LiveData;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.util3.AppUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.fetch.ListResource;
import app.fetch.NetworkBoundResource;
import app.fetch.SimpleNetworkRequest;
import app.cache.live.FlowLiveData;
import app.cache.store.CacheEntry;

public final class BlacklistViewModel extends CacheEntry<BlacklistInfo> {
    /**
     * A lastId of 0 requests the first page; it is also the cursor used when nothing has been
     * loaded yet.
     */
    public static final int INITIAL_LAST_ID = 0;
    public final FlowLiveData<BlacklistInfo> pageStore;
    public final Lazy resource;

    static {
        AppMethodBeat.i(42085);
        AppMethodBeat.o(42085);
    }

    public BlacklistViewModel() {
        AppMethodBeat.i(42082);
        pageStore = new FlowLiveData<>();
        // The parser is built on the first resource.getValue() call and reused after that.
        resource = kotlin.LazyKt.lazy(new DataCenterHolder());
        AppMethodBeat.o(42082);
    }

    // lazily creates the request for the blacklist endpoint
    final class DataCenterHolder extends Lambda implements Function0 {
        public DataCenterHolder() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(42089);
            AppMethodBeat.i(42092);
            BlacklistViewModel viewModel = BlacklistViewModel.this;
            int initialLastId = BlacklistViewModel.INITIAL_LAST_ID;
            AppMethodBeat.i(42087);
            Objects.requireNonNull(viewModel);
            AppMethodBeat.o(42087);
            BlacklistParser blacklistParser = new BlacklistParser(this, "/puri/v1/user/ban/list");
            AppMethodBeat.o(42092);
            AppMethodBeat.o(42089);
            return blacklistParser;
        }
    }

    public final LiveData<ListResource<BlacklistInfo>> loadNextPage() {
        List list;
        AppMethodBeat.i(42049);
        ListResource value = this.pageStore.getValue();
        int i = 0;
        // If the loaded rows end at relationId 57, the next request sends lastId "57"; a missing
        // value, null data or an empty list falls back to 0.
        if (!(value == null || (list = value.data) == null)) {
            BlacklistInfo blacklistInfo = (BlacklistInfo) kotlin.collections.CollectionsKt.lastOrNull(list);
            if (blacklistInfo != null) {
                i = blacklistInfo.relationId;
            }
        }
        LiveData<ListResource<BlacklistInfo>> loadPage = loadPage(i);
        AppMethodBeat.o(42049);
        return loadPage;
    }

    public final LiveData<ListResource<BlacklistInfo>> loadPage(int i) {
        AppMethodBeat.i(42053);
        FlowLiveData<BlacklistInfo> flowLiveData = this.pageStore;
        boolean z = true;
        // The flag passed to fetch is true only for lastId 0.
        if (i != 0) {
            z = false;
        }
        AppMethodBeat.i(42044);
        NetworkBoundResource networkBoundResource = (SimpleNetworkRequest) this.resource.getValue();
        AppMethodBeat.o(42044);
        AppMethodBeat.i(42076);
        Map<String, String> map = AppUtils.getBasicParams();
        String lastId = String.valueOf(i);
        // The cast assumes getBasicParams returns a HashMap; the puts change that same map, which
        // is the map load receives.
        HashMap<String, String> params = (HashMap) map;
        params.put("lastId", lastId);
        params.put("count", "10");
        AppMethodBeat.o(42076);
        // BackpressureStrategy.BUFFER queues every emission instead of dropping any when the
        // consumer is slow.
        Flowable flowable = networkBoundResource.load(map, false, false).toFlowable(BackpressureStrategy.BUFFER);
        flowLiveData.fetch(z, flowable);
        AppMethodBeat.o(42053);
        return flowLiveData;
    }
}
