/*
 * Shows a screen of two swipeable friend-list pages under a tab strip, reached through the ARouter
 * path declared on the class. onCreate first runs the base setup and fills routed fields, then
 * hides the support action bar and styles the toolbar before initView builds the pages. initView
 * runs after super.onCreate because it looks views up. Those lookups go through a per-activity
 * cache keyed by view id, which later calls reuse.
 */
package com.alnevia.follow2.friend;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.video.upload.effects.music.select.MusicTabLayout;
import com.alnevia.view.SafeViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.friend.FriendListFragment;
import app.core.follow.friend.adapter.TabPagerAdapter;
import app.friend.model.FragmentInfo;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/app/page/add_friend")
public final class AddFriendActivity extends BaseSwipeBackToolbarActivity {
    public HashMap _$_findViewCache;
    public TabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(42724);
        super.onCreate(bundle);
        // Fills any route-annotated fields from the launching intent right after the base setup,
        // so they are set before initView runs.
        ARouter.getInstance().inject(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setNavigationEnabled(true);
        setStatusBarDarkMode(true);
        setToolbarColor(R.color.toolbar_home_bg_color2);
        initView();
        AppMethodBeat.o(42724);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_friend;
    }

    private final void initView() {
        AppMethodBeat.i(42729);
        findViewById(R.id.ic_back_light).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppMethodBeat.i(42837);
                // Both branches go back. For any id other than the back icon, the window
                // transition is also switched off by passing zero for both animations.
                if (view.getId() != R.id.ic_back_light) {
                    AddFriendActivity.this.onBackPressed();
                    AddFriendActivity.this.overridePendingTransition(0, 0);
                } else {
                    AddFriendActivity.this.onBackPressed();
                }
                // Reports the click to the Sensors analytics tracker after navigation has been
                // handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(42837);
            }
        });
        // Order in this list is tab order: the add-friend page becomes the first tab and the
        // friends list the second.
        ArrayList<FragmentInfo> arrayList = new ArrayList<>();
        FriendListFragment.Factory companion = FriendListFragment.Factory;
        FriendListFragment newInstance = companion.newInstance(0, "personal_add_friend");
        String string = getString(R.string.tab_add_friend);
        // The Intrinsics check throws at once if the string lookup yields null, rather than
        // passing a null title on to FragmentInfo.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tab_add_friend)");
        arrayList.add(new FragmentInfo(newInstance, string));
        FriendListFragment newInstance2 = companion.newInstance(1, "personal_added_friend");
        String string2 = getString(R.string.tab_friends_list);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.tab_friends_list)");
        arrayList.add(new FragmentInfo(newInstance2, string2));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        TabPagerAdapter adapter = new TabPagerAdapter(arrayList, supportFragmentManager);
        this.pagerAdapter = adapter;
        SafeViewPager safeViewPager = (SafeViewPager) _$_findCachedViewById(com.alnevia.R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(safeViewPager, "viewPager");
        // Keeps pages alive off screen. With two pages the limit is 2, so swiping between them
        // never destroys either fragment.
        safeViewPager.setOffscreenPageLimit(arrayList.size());
        SafeViewPager safeViewPager2 = (SafeViewPager) _$_findCachedViewById(com.alnevia.R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(safeViewPager2, "viewPager");
        // Installed before the tab strip is bound, because that binding takes both this pager and
        // the adapter.
        safeViewPager2.setAdapter(this.pagerAdapter);
        ((MusicTabLayout) _$_findCachedViewById(com.alnevia.R.id.tabLayout)).setViewPager((SafeViewPager) _$_findCachedViewById(com.alnevia.R.id.viewPager), this.pagerAdapter);
        AppMethodBeat.o(42729);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes each focus change, together with this activity, to AppMethodBeat after the base
        // handling.
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Looks a view up once per id and keeps it in _$_findViewCache, which is created on first use.
     * A null result is stored, but it reads back as null, so a missing id is searched again on
     * every call. Nothing here ever clears the map.
     */
    public View _$_findCachedViewById(int id) {
        AppMethodBeat.i(42731);
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        AppMethodBeat.o(42731);
        return view;
    }
}
