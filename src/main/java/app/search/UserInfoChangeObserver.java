/*
 * Keeps one row of the search results in step with follow changes published on the event bus. When
 * a UserInfo arrives and the adapter holds data, it reads the position stored on the presenter. If
 * the item there belongs to the same user id, it copies the new follow state into that item and
 * redraws only that row. Other rows holding the same user are not checked.
 */
package app.search;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import app.video.feed.model.FansInfo;
import app.follow.UserInfo;
import app.video.follow.adapter.UserListAdapter;
import app.video.mvp.view.AdapterProvider;
import app.video.mvp.view.DataListView;
import app.video.search.model.SearchResultItem;
import kotlin.jvm.internal.Intrinsics;
import common.core.event.EventBus;

public final class UserInfoChangeObserver implements EventBus.ChangeListener {
    public final SearchResultFragment fragment;

    public UserInfoChangeObserver(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultFragment searchResultFragment = this.fragment;
        UserInfo userInfo = (UserInfo) obj;
        SearchResultFragment.Companion companion = SearchResultFragment.Companion;
        AppMethodBeat.i(53497);
        Intrinsics.checkNotNullParameter(searchResultFragment, "this$0");
        // A null payload or an empty adapter list skips the update.
        if (!(userInfo == null || ((UserListAdapter) searchResultFragment.getAdapter()).data.isEmpty())) {
            LoadDraftsCoroutine loadDraftsCoroutine = (LoadDraftsCoroutine) searchResultFragment.presenter;
            Objects.requireNonNull(loadDraftsCoroutine);
            AppMethodBeat.i(53576);
            Intrinsics.checkNotNullParameter(userInfo, "userInfo");
            // A position at or past the item count has no row to match, so nothing changes.
            if (loadDraftsCoroutine.position >= loadDraftsCoroutine.items.size()) {
                AppMethodBeat.o(53576);
            } else {
                DataListView<SearchResultItem> listView = (DataListView) loadDraftsCoroutine.view;
                if (listView != null) {
                    AdapterProvider adapterProvider = (SearchResultFragment) listView;
                    FansInfo fansInfo = ((SearchResultItem) loadDraftsCoroutine.items.get(loadDraftsCoroutine.position)).user;
                    // If the item has no user, null is compared with the incoming id; if that id
                    // is also null, the row is still redrawn, though no state is copied.
                    if (Intrinsics.areEqual(fansInfo != null ? fansInfo.userId : null, userInfo.userId)) {
                        FansInfo fansInfo2 = ((SearchResultItem) loadDraftsCoroutine.items.get(loadDraftsCoroutine.position)).user;
                        if (fansInfo2 != null) {
                            fansInfo2.followState = userInfo.followState;
                        }
                        adapterProvider.getAdapter().notifyItemChanged(loadDraftsCoroutine.position);
                    }
                }
                AppMethodBeat.o(53576);
            }
        }
        AppMethodBeat.o(53497);
    }
}
