package com.alnevia.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.message.model.MsgItem;

/** J30: the message center lists the signed-in user's messages, which then count as read. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {

    @Test
    public void listsANewFollowerAndMarksItRead() throws Exception {
        JsonObject follow = new JsonObject();
        follow.addProperty("id", 1);
        follow.addProperty("userId", "u3");
        follow.addProperty("senderId", "u2");
        follow.addProperty("msgType", 4);
        follow.addProperty("pushTime", 1700000000000L);
        follow.addProperty("read", false);
        HostApplication.server.store.add("messages", follow);
        Social.signIn("u3");

        MsgCenterActivity page = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        List<MsgItem> rows = ((BaseQuickAdapter<MsgItem, ?>) list.getAdapter()).data;
        Social.await(() -> rows.size() == 1);
        assertEquals(4, rows.get(0).msgType);
        assertEquals("Tomas Reyes", rows.get(0).senderName);
        assertTrue(follow.get("read").getAsBoolean());
    }
}
