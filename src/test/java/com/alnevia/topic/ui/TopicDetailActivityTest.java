package com.alnevia.topic.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.model.data.TopicDiscovery;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J28: the discover tab's topic cards, and a topic's page: its name from the server and the videos that carry it. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    private static TopicDetailActivity open(String topicKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicKey", topicKey);
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTopicAndItsVideos() throws Exception {
        TopicDetailActivity page = open("cats");
        Social.await(() -> page.topic != null);
        assertEquals("cats", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());

        List<?>[] videos = new List<?>[1];
        Social.await(() -> {
            RecyclerView list = page.findViewById(R.id.recyclerview);
            videos[0] = list == null ? null : ((BaseQuickAdapter<?, ?>) list.getAdapter()).data;
            return videos[0] != null && videos[0].size() == 2;
        });
        // The sample videos tagged "cats".
        assertEquals("v1", ((ZalsaViaItem) videos[0].get(0)).docId);
        assertEquals("v7", ((ZalsaViaItem) videos[0].get(1)).docId);
        // The list ends at the server's first empty page: it is asked for once, and shows its end.
        assertEquals(1, com.alnevia.account.SignIn.awaitListEnd(page, "GET /puri/topic/v1/popular {topicKey=cats, docId=v7"));
    }

    @Test
    public void theVideosShownFromTheCacheStayWhenTheFirstLoadFails() throws Exception {
        org.robolectric.android.controller.ActivityController<TopicDetailActivity> first = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicKey", "cats")).setup();
        Social.await(() -> first.get().viewModel != null && first.get().viewModel.getCurrentList().size() == 2);
        first.pause().stop().destroy();

        // A video of the topic without its author makes the server fail the topic's videos.
        com.google.gson.JsonObject broken = new com.google.gson.JsonObject();
        broken.addProperty("id", "broken");
        broken.add("tags", new com.google.gson.JsonArray());
        broken.getAsJsonArray("tags").add("cats");
        com.alnevia.HostApplication.server.store.table("videos").add(0, broken);
        TopicDetailActivity page = open("cats");
        Social.await(() -> page.viewModel != null && page.viewModel.getLoadState().getValue() != null
                && page.viewModel.getLoadState().getValue().isError());
        // The two videos of the last visit, from the cache, are still listed.
        assertEquals(2, page.viewModel.getCurrentList().size());
    }

    @Test
    public void aTopicTheServerDoesNotKnowClosesThePage() throws Exception {
        TopicDetailActivity page = open("no-such-topic");
        Social.await(page::isFinishing);
    }

    @Test
    public void theDiscoverTabListsTopicsWithTheirVideosAndOpensOne() throws Exception {
        org.robolectric.android.controller.ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        ((TabLayout) home.findViewById(R.id.home_tab)).getTabAt(1).select();
        HomeDiscoverFragment discover = (HomeDiscoverFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.home_tab_content + ":1");
        Social.await(() -> discover.adapter2 != null && !discover.adapter2.getData().isEmpty());
        TopicDiscovery cats = (TopicDiscovery) discover.adapter2.getData().get(0);
        // The sample videos' first tag, with the two videos that carry it.
        assertEquals("cats", cats.name);
        assertEquals(2, cats.videoItems.size());

        RecyclerView list = discover.mRecyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The list's header (search, banner, users) comes first, then the cards.
        android.view.View card = list.getLayoutManager().findViewByPosition(discover.adapter2.getHeaderLayoutCount());
        RecyclerView videos = card.findViewById(R.id.recycle_view);
        // The "more" cell, then the videos.
        assertEquals(3, videos.getAdapter().getItemCount());
        Social.tap(card.findViewById(R.id.normal_topic_header));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("cats", ((Topic) opened.getParcelableExtra("topicItem")).key);
        // Home closed, so that its observers leave the next tests alone.
        homeScreen.pause().stop().destroy();
    }

    @Test
    public void aRecommendedUserTheViewerFollowsStaysFollowedWhenItsRowIsBoundAgain() {
        org.robolectric.android.controller.ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        app.discover.follow.TopicRecommendUserAdapter users = new app.discover.follow.TopicRecommendUserAdapter(home);
        com.alnevia.view.adapter.BaseQuickViewHolder row = users.onCreateViewHolder(new android.widget.FrameLayout(home), 0);
        // Status 1, as a follow that went through leaves it (FollowSuccessConsumer).
        users.convert(row, new com.alnevia.topic.model.data.TopicRecommendUserInfo(1, 0, "", "u2", "Bo", 0, 0, "", "", 1));
        assertEquals(home.getString(R.string.following), ((TextView) row.getView(R.id.btn_follow)).getText().toString());
        homeScreen.pause().stop().destroy();
    }
}
