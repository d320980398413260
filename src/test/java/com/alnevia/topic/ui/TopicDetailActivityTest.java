package com.alnevia.topic.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J28: a topic's page: its name from the server and the videos that carry it. */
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
    }

    @Test
    public void aTopicTheServerDoesNotKnowClosesThePage() throws Exception {
        TopicDetailActivity page = open("no-such-topic");
        Social.await(page::isFinishing);
    }
}
