/*
 * Builds one page of the search results pager: the factory stores the tab type, query, source and
 * way strings in the fragment arguments, onCreate copies them into the SearchResultPresenter held
 * in state, and createAdapter supplies an empty SearchResultAdapter for the rows. state is
 * assigned only by createPresenter, so each copy in onCreate and onViewCreated is skipped while it
 * is still null. Only the all-results tab, type 0, loads when the activity is created and has
 * load-more off; the other tabs page in more results and do not load up front.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.DefaultEmptyView;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import common.core.event.EventBus;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.search.adapter.SearchResultAdapter;
import app.search.model.SearchResultItem;
import app.trend.list.BaseRefreshFragment;
import app.ui.holder.ItemHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchTabFragment extends BaseRefreshFragment<SearchResultPresenter, SearchResultItem> {
    /**
     * Created once in the static initializer; its constructor ignores the marker argument, so null
     * is passed.
     */
    public static final SearchTabFactory factory;
    /**
     * Set in onAttach only when the host context implements TabTypeListener; onViewCreated hands
     * it to the presenter as moreListener.
     */
    public TabTypeListener listener;
    public SearchResultPresenter state;

    static {
        AppMethodBeat.i(44435);
        factory = new SearchTabFactory(null);
        AppMethodBeat.o(44435);
    }

    public interface TabTypeListener {
        void onTabTypeChanged(int i);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void releaseResources() {
        AppMethodBeat.i(44442);
        AppMethodBeat.o(44442);
    }

    @Override
    public boolean shouldLoadOnActivityCreated() {
        AppMethodBeat.i(44428);
        SearchResultPresenter searchResultPresenter = this.state;
        // A missing presenter counts as not the all tab, so no load starts on creation.
        boolean isAllTab = searchResultPresenter != null && searchResultPresenter.searchType == 0;
        AppMethodBeat.o(44428);
        return isAllTab;
    }

    @Override
    public void onAttach(Context context) {
        AppMethodBeat.i(44410);
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement the interface leaves listener unchanged, which stays null
        // for a new fragment.
        if (context instanceof TabTypeListener) {
            this.listener = (TabTypeListener) context;
        }
        AppMethodBeat.o(44410);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(44413);
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // -1 marks a missing tab type; it gets load-more enabled and an empty pageType, like
            // any value other than 0, 1 or 2.
            int tabType = arguments.getInt("tab_type", -1);
            SearchResultPresenter searchResultPresenter = this.state;
            if (searchResultPresenter != null) {
                searchResultPresenter.searchType = tabType;
            }
            // Every tab but type 0 can load further pages.
            boolean loadMoreEnabled = tabType != 0;
            setLoadMoreEnabled(loadMoreEnabled);
            SearchResultPresenter searchResultPresenter2 = this.state;
            if (searchResultPresenter2 != null) {
                String pageType = "all";
                // Maps the tab type to a page name: 0 gives "all", 1 "user", 2 "topic", and
                // anything else, such as 3 or -1, the empty string.
                if (tabType != 0) {
                    if (tabType == 1) {
                        pageType = "user";
                    } else if (tabType != 2) {
                        pageType = "";
                    } else {
                        pageType = "topic";
                    }
                }
                AppMethodBeat.i(44459);
                Intrinsics.checkNotNullParameter(pageType, "<set-?>");
                searchResultPresenter2.pageType = pageType;
                AppMethodBeat.o(44459);
            }
            SearchResultPresenter searchResultPresenter3 = this.state;
            if (searchResultPresenter3 != null) {
                // getString with a default also returns "" when the stored value is null, as the
                // factory stores for a null searchSource or searchWay, so these fields never
                // receive null.
                String string = arguments.getString("search_source", "");
                Intrinsics.checkNotNullExpressionValue(string, "it.getString(SEARCH_SOURCE, \"\")");
                AppMethodBeat.i(44454);
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                searchResultPresenter3.source = string;
                AppMethodBeat.o(44454);
            }
            SearchResultPresenter searchResultPresenter4 = this.state;
            if (searchResultPresenter4 != null) {
                String string2 = arguments.getString("search_way", "");
                Intrinsics.checkNotNullExpressionValue(string2, "it.getString(SEARCH_WAY, \"\")");
                AppMethodBeat.i(44450);
                Intrinsics.checkNotNullParameter(string2, "<set-?>");
                searchResultPresenter4.way = string2;
                AppMethodBeat.o(44450);
            }
            SearchResultPresenter searchResultPresenter5 = this.state;
            if (searchResultPresenter5 != null) {
                String string3 = arguments.getString("search_text", "");
                Intrinsics.checkNotNullExpressionValue(string3, "it.getString(SEARCH_TEXT, \"\")");
                AppMethodBeat.i(44441);
                Intrinsics.checkNotNullParameter(string3, "<set-?>");
                searchResultPresenter5.keyword = string3;
                AppMethodBeat.o(44441);
            }
        }
        AppMethodBeat.i(44434);
        // Registered in each onCreate with the fragment as the owner; events on the
        // "follow_action" channel go to a UserInfoChangeObserver bound to this fragment.
        EventBus.get().with("follow_action").observe(this, new UserInfoChangeObserver(this));
        AppMethodBeat.o(44434);
        AppMethodBeat.o(44413);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(44445);
        super.onDestroyView();
        AppMethodBeat.i(44442);
        AppMethodBeat.o(44442);
        AppMethodBeat.o(44445);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(44415);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        DefaultEmptyView requireEmptyView = requireEmptyView();
        requireEmptyView.emptyImageResId = 0;
        requireEmptyView.emptyTipResId = R.string.search_no_result;
        SearchResultPresenter searchResultPresenter = this.state;
        if (searchResultPresenter != null) {
            // onAttach runs before view creation in the fragment lifecycle, so listener is already
            // set here when the host implements the interface.
            searchResultPresenter.moreListener = this.listener;
        }
        AppMethodBeat.o(44415);
    }

    @Override
    public SearchResultPresenter createPresenter() {
        AppMethodBeat.i(44420);
        AppMethodBeat.i(44416);
        // Each call makes a new presenter and replaces the one in state, which the other methods
        // read.
        this.state = new SearchResultPresenter();
        AppMethodBeat.o(44416);
        AppMethodBeat.o(44420);
        return this.state;
    }

    @Override
    public BaseQuickAdapter<SearchResultItem, BaseQuickViewHolder> createAdapter() {
        AppMethodBeat.i(44422);
        Context context = getContext();
        // Throws when the fragment has no context, such as after it is detached; the adapter
        // starts with an empty item list.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        ArrayList arrayList = new ArrayList();
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(context, arrayList);
        AppMethodBeat.o(44422);
        return searchResultAdapter;
    }

    public static final class SearchTabFactory {
        public SearchTabFactory(DefaultConstructorMarker marker) {
        }

        public final SearchTabFragment newInstance(int tabType, String queryText, String searchSource, String searchWay) {
            AppMethodBeat.i(44411);
            // Only queryText is checked for null; a null searchSource or searchWay is stored and
            // later read back as "" in onCreate.
            Intrinsics.checkNotNullParameter(queryText, "queryText");
            SearchTabFragment searchTabFragment = new SearchTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tab_type", tabType);
            bundle.putString("search_text", queryText);
            bundle.putString("search_source", searchSource);
            bundle.putString("search_way", searchWay);
            searchTabFragment.setArguments(bundle);
            AppMethodBeat.o(44411);
            return searchTabFragment;
        }
    }
}
