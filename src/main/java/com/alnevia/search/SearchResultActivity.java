/*
 * Shows search results for one query in three swipeable tabs. onCreate injects the routed extras
 * and binds the header views to one shared click listener. It then builds a SearchTabFragment per
 * tab from the same query, source and search way, and gives that list to SearchPagerAdapter, which
 * serves fragments and titles by position to the pager and tab layout. Tab changes reported
 * through onTabTypeChanged move the pager to the matching page, and views are looked up through a
 * lazily built cache keyed by id.
 */
package com.alnevia.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.search.ResultPageChangeListener;
import app.search.SearchTabFragment;

import androidx.fragment.app.FragmentPagerAdapter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.R$id;
import com.alnevia.video.upload.effects.music.select.MusicTabLayout;
import com.alnevia.view.SafeViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/app/search/result")
public final class SearchResultActivity extends BaseSwipeBackToolbarActivity implements SearchTabFragment.TabTypeListener {
    public SearchPagerAdapter pagerAdapter;
    /**
     * Null until injection and required non-null by onCreate.
     */
    @Autowired(name = "search_text")
    public String searchText;
    /**
     * Created on the first findCachedView call; maps a view id to its View.
     */
    public HashMap viewCache;
    @Autowired(name = "source")
    public String source = "";
    @Autowired(name = "search_way")
    public String searchWay = "";

    /**
     * Pairs a tab's fragment with its title; the constructor rejects null for either, so both
     * fields are always set.
     */
    public static final class FragmentInfo {
        public final SearchTabFragment fragment;
        public final String title;

        public FragmentInfo(SearchTabFragment searchTabFragment, String title) {
            Intrinsics.checkNotNullParameter(searchTabFragment, "fragment");
            Intrinsics.checkNotNullParameter(title, "title");
            AppMethodBeat.i(44470);
            this.fragment = searchTabFragment;
            this.title = title;
            AppMethodBeat.o(44470);
        }

        /**
         * Value equality: two infos are equal when both the fragment and the title are equal.
         */
        @Override
        public boolean equals(Object obj) {
            AppMethodBeat.i(44495);
            if (this != obj) {
                if (obj instanceof FragmentInfo) {
                    FragmentInfo fragmentInfo = (FragmentInfo) obj;
                    if (!Intrinsics.areEqual(this.fragment, fragmentInfo.fragment) || !Intrinsics.areEqual(this.title, fragmentInfo.title)) {
                        AppMethodBeat.o(44495);
                        return false;
                    }
                } else {
                    AppMethodBeat.o(44495);
                    return false;
                }
            }
            AppMethodBeat.o(44495);
            return true;
        }

        @Override
        public int hashCode() {
            AppMethodBeat.i(44490);
            SearchTabFragment searchTabFragment = this.fragment;
            int titleHash = 0;
            // Combines the hashes as 31 * fragmentHash + titleHash, which matches equals; for
            // example, fragment hash 2 and title "a" (hash 97) give 62 + 97 = 159.
            int hashCode = (searchTabFragment != null ? searchTabFragment.hashCode() : 0) * 31;
            String title = this.title;
            if (title != null) {
                titleHash = title.hashCode();
            }
            AppMethodBeat.o(44490);
            return hashCode + titleHash;
        }

        @Override
        public String toString() {
            return "FragmentInfo(fragment=" + this.fragment + ", title=" + this.title + ")";
        }
    }

    public static final class SearchPagerAdapter extends FragmentPagerAdapter {
        /**
         * The constructor stores the caller's list itself, so the pager's count and pages follow
         * that list.
         */
        public List<FragmentInfo> fragments;

        public SearchPagerAdapter(List<FragmentInfo> list, FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(list, "fragments");
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
            AppMethodBeat.i(45962);
            this.fragments = list;
            AppMethodBeat.o(45962);
        }

        @Override
        public int getCount() {
            AppMethodBeat.i(44355);
            // Three in this activity, one per result type.
            int size = this.fragments.size();
            AppMethodBeat.o(44355);
            return size;
        }

        /**
         * position must lie in [0, getCount()). Otherwise List.get throws IndexOutOfBoundsException.
         */
        @Override
        public Fragment getItem(int position) {
            AppMethodBeat.i(44351);
            SearchTabFragment fragment = this.fragments.get(position).fragment;
            AppMethodBeat.o(44351);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            AppMethodBeat.i(45953);
            // Same bounds as getItem; this title is the text the tab layout shows for the page.
            String title = this.fragments.get(position).title;
            AppMethodBeat.o(45953);
            return title;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(44424);
        super.onCreate(bundle);
        // Must run before searchText is read below; otherwise the query is still null.
        ARouter.getInstance().inject(this);
        // The action bar is hidden; the query text, search icon and back arrow provide the header
        // controls.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setNavigationEnabled(true);
        setGestureEnabled(true);
        setToolbarColor(R.color.toolbar_bg_color);
        AppMethodBeat.i(44429);
        // A single listener instance serves all three header views, and it tells them apart by
        // view id.
        SearchResultActivity$initView$onclickListener$1 clickListener = new SearchResultActivity$initView$onclickListener$1(this);
        View queryView = findViewById(R.id.tv_query);
        Intrinsics.checkNotNullExpressionValue(queryView, "findViewById(R.id.tv_query)");
        TextView textView = (TextView) queryView;
        View backView = findViewById(R.id.ic_back_light);
        Intrinsics.checkNotNullExpressionValue(backView, "findViewById(R.id.ic_back_light)");
        View searchView = findViewById(R.id.iv_search);
        Intrinsics.checkNotNullExpressionValue(searchView, "findViewById(R.id.iv_search)");
        textView.setOnClickListener(clickListener);
        searchView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        // A null query leaves the field empty, but the non-null checks that follow would throw
        // first.
        textView.setText(this.searchText);
        ArrayList<FragmentInfo> arrayList = new ArrayList<>();
        SearchTabFragment.SearchTabFactory searchTabFactory = SearchTabFragment.factory;
        // one tab per result type: 0 = all, 1 = users, 2 = topics
        String allQuery = this.searchText;
        Intrinsics.checkNotNull(allQuery);
        // Tabs are added in type order 0, 1, 2, so a tab's type equals its page index, which
        // onTabTypeChanged relies on.
        SearchTabFragment allFragment = searchTabFactory.newInstance(0, allQuery, this.source, this.searchWay);
        String allTitle = getString(R.string.all);
        Intrinsics.checkNotNullExpressionValue(allTitle, "getString(R.string.all)");
        arrayList.add(new FragmentInfo(allFragment, allTitle));
        String userQuery = this.searchText;
        Intrinsics.checkNotNull(userQuery);
        SearchTabFragment userFragment = searchTabFactory.newInstance(1, userQuery, this.source, this.searchWay);
        String userTitle = getString(R.string.user);
        Intrinsics.checkNotNullExpressionValue(userTitle, "getString(R.string.user)");
        arrayList.add(new FragmentInfo(userFragment, userTitle));
        String topicQuery = this.searchText;
        Intrinsics.checkNotNull(topicQuery);
        SearchTabFragment topicFragment = searchTabFactory.newInstance(2, topicQuery, this.source, this.searchWay);
        String topicTitle = getString(R.string.topic);
        Intrinsics.checkNotNullExpressionValue(topicTitle, "getString(R.string.topic)");
        arrayList.add(new FragmentInfo(topicFragment, topicTitle));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        this.pagerAdapter = new SearchPagerAdapter(arrayList, supportFragmentManager);
        int viewPagerId = R$id.viewPager;
        SafeViewPager safeViewPager = (SafeViewPager) findCachedView(viewPagerId);
        Intrinsics.checkNotNullExpressionValue(safeViewPager, "viewPager");
        // A limit of 3 keeps every other page alive, so once created the three result fragments
        // are not rebuilt when the user swipes.
        safeViewPager.setOffscreenPageLimit(arrayList.size());
        // findCachedView returns the same cached pager here, so the adapter is set on the view
        // configured above.
        SafeViewPager adapterPager = (SafeViewPager) findCachedView(viewPagerId);
        Intrinsics.checkNotNullExpressionValue(adapterPager, "viewPager");
        adapterPager.setAdapter(this.pagerAdapter);
        // The tab layout reports tab changes back to this activity through
        // ResultPageChangeListener, and it is bound to the pager and adapter, which supply its
        // titles.
        int tabLayoutId = R$id.tabLayout;
        ((MusicTabLayout) findCachedView(tabLayoutId)).setTabChangeListener(new ResultPageChangeListener(this));
        ((MusicTabLayout) findCachedView(tabLayoutId)).setViewPager((SafeViewPager) findCachedView(viewPagerId), this.pagerAdapter);
        AppMethodBeat.o(44429);
        AppMethodBeat.o(44424);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    // looks views up once and keeps them by id
    public View findCachedView(int id) {
        AppMethodBeat.i(44436);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        AppMethodBeat.o(44436);
        return view;
    }

    @Override
    public void onTabTypeChanged(int tabType) {
        AppMethodBeat.i(44418);
        SafeViewPager safeViewPager = (SafeViewPager) findCachedView(R$id.viewPager);
        Intrinsics.checkNotNullExpressionValue(safeViewPager, "viewPager");
        safeViewPager.setCurrentItem(tabType);
        AppMethodBeat.o(44418);
    }
}
