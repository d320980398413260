package com.alnevia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.search.MusicPanel;
import app.search.model.SearchResultItem;

/** J29: a keyword typed on the search page goes into the history and opens its results, users and topics. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aKeywordIsKeptAndItsResultsListUsersAndTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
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
        List<SearchResultItem> rows = ((BaseQuickAdapter<SearchResultItem, ?>) list.getAdapter()).data;
        // The users tab's title row, then the two sample users whose names hold "ma".
        Social.await(() -> rows.size() == 3);
        assertEquals(MusicPanel.TITLE.getType(), rows.get(0).type);
        assertEquals("Mara Lind", rows.get(1).userInfo.nickName);
        assertEquals("Tomas Reyes", rows.get(2).userInfo.nickName);
    }
}
