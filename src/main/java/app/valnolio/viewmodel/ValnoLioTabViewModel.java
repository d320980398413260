/*
 * Hands BaseListViewModel a tab request, created lazily, as its data source, and lets callers read
 * single tabs by position from the list data the base class holds.
 */
package app.valnolio.viewmodel;


import app.valnolio.ui.tab.FollowTab;
import f.a.m1.u.o1.valnolio.ValnoLioTabListRequest;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cache.source.CacheDataSource;
import app.cache.store.BaseListViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

/**
 * Tab list state. Its data comes from a single ValnoLioTabListRequest.
 */
public final class ValnoLioTabViewModel extends BaseListViewModel<FollowTab> {
    /**
     * Filled in by ValnoLioTabRequestFactory on first access; after that, each getDataSource call
     * on this view model returns that same request object.
     */
    public final Lazy tabRequest$delegate;

    public ValnoLioTabViewModel() {
        AppMethodBeat.i(37800);
        this.tabRequest$delegate = kotlin.LazyKt.lazy(ValnoLioTabRequestFactory.INSTANCE);
        AppMethodBeat.o(37800);
    }

    @Override // app.cache.store.BaseListViewModel
    public CacheDataSource<List<FollowTab>> getDataSource() {
        AppMethodBeat.i(37788);
        AppMethodBeat.i(37782);
        ValnoLioTabListRequest value = (ValnoLioTabListRequest) this.tabRequest$delegate.getValue();
        AppMethodBeat.o(37782);
        AppMethodBeat.o(37788);
        return value;
    }

    public final FollowTab getItemAt(int i) {
        AppMethodBeat.i(37792);
        FollowTab followTab = null;
        List<FollowTab> list = getListData().getValue();
        if (list != null) {
            // Returns null both before any list is published and when i is outside 0..size-1,
            // because getOrNull never throws.
            followTab = CollectionsKt.getOrNull(list, i);
        }
        AppMethodBeat.o(37792);
        return followTab;
    }
}
