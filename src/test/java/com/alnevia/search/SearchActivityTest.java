package com.alnevia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.homepage.HomePageActivity;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.search.MusicPanel;
import app.search.model.SearchResultItem;

/** J29: home's search bar opens the search page; a keyword typed there goes into the history and opens its results, users and topics. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aKeywordIsKeptAndItsResultsListUsersAndTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        ((TabLayout) home.findViewById(R.id.home_tab)).getTabAt(1).select();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Social.tap(home.findViewById(R.id.search_bar));
        Intent input = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), input.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, input).setup().get();
        EditText query = search.findViewById(R.id.edit_query);

        // Nothing typed: nothing is searched.
        Social.tap(search.findViewById(R.id.iv_search));
        assertNull(shadowOf(app).getNextStartedActivity());

        query.setText("ma");
        Social.tap(search.findViewById(R.id.iv_search));
        assertEquals("ma", search.historyStore.getHistory().get(0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, opened).setup().get();
        RecyclerView list = results.findViewById(R.id.recycle_view);
        // The loaded list replaces the adapter's (setNewData): it is read once it has come.
        BaseQuickAdapter<SearchResultItem, ?> adapter = (BaseQuickAdapter<SearchResultItem, ?>) list.getAdapter();
        // The users tab's title row, then the two sample users whose names hold "ma".
        Social.await(() -> adapter.data.size() == 3);
        List<SearchResultItem> rows = adapter.data;
        assertEquals(MusicPanel.TITLE.getType(), rows.get(0).type);
        assertEquals("Mara Lind", rows.get(1).userInfo.nickName);
        assertEquals("Tomas Reyes", rows.get(2).userInfo.nickName);
        // Home closed, so that its observers leave the next tests alone.
        homeScreen.pause().stop().destroy();
    }

    @Test
    public void clearingTheHistoryHidesItsClearRow() {
        org.robolectric.android.controller.ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = screen.get();
        ((EditText) search.findViewById(R.id.edit_query)).setText("ma");
        Social.tap(search.findViewById(R.id.iv_search));
        // Back from the results: the history is shown again.
        screen.pause().resume();
        assertEquals(View.VISIBLE, search.historyAdapter.headerLayout.getVisibility());

        // The clear-history row is the header's only child.
        Social.tap(search.historyAdapter.headerLayout.getChildAt(0));
        assertEquals(View.GONE, search.historyAdapter.headerLayout.getVisibility());
    }
}
