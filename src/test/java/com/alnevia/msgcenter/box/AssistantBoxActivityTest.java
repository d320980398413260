/*
 * Checks the assistant box screen end to end: it seeds one notice, triggers the welcome notice
 * through LoginNoticeSender, opens the screen by its ARouter path, and checks the list order, the
 * server-side read mark and the FAQ card's answer. The server store is both the source of the
 * notices and the place where the screen's read update is observed. Each step waits on the one
 * before it, since the notices, the list and the card arrive asynchronously.
 */
package com.alnevia.msgcenter.box;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.HostApplication;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.assistant.LoginNoticeSender;
import app.assistant.WatchDocStore;
import app.message.model.OfficialMsgItem;

/** J30: the assistant box, opened by its route, lists the signed-in user's notices under the FAQ card. */
@RunWith(RobolectricTestRunner.class)
public class AssistantBoxActivityTest {

    @Test
    public void listsTheWelcomeNoticeUnderTheFaqCardAndAnswersAQuestion() throws Exception {
        Social.signIn("u3");
        JsonObject older = new JsonObject();
        older.addProperty("id", 7);
        older.addProperty("userId", "u3");
        older.addProperty("kind", "1");
        older.addProperty("title", "Creator week");
        older.addProperty("content", "Post three videos this week.");
        older.addProperty("pushTime", 1700000000L);
        HostApplication.server.store.add("notices", older);
        // The first sign-in's welcome notice, which the server sends when asked (once a session).
        WatchDocStore.INSTANCE.getHelper().putBoolean("send_login_notice", false);
        LoginNoticeSender.INSTANCE.sendLoginNotice();
        Social.await(() -> HostApplication.server.store.where("notices", "userId", "u3").size() == 2);

        ARouter.getInstance().build("/app/msg/box").withInt("count", 2).navigation();
        // ARouter navigation starts the activity from the application context, so the intent is
        // read from the application shadow and rebuilt with its extras, which carry count 2 to the
        // screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssistantBoxActivity.class.getName(), started.getComponent().getClassName());
        AssistantBoxActivity box = Robolectric.buildActivity(AssistantBoxActivity.class, started).setup().get();
        assertEquals(2, box.count);

        RecyclerView list = box.findViewById(R.id.recycle_view);
        BaseQuickAdapter<OfficialMsgItem, ?> adapter = (BaseQuickAdapter<OfficialMsgItem, ?>) list.getAdapter();
        // Three rows: the FAQ card at position 0, marked by view type 24, then the welcome notice
        // and the older notice.
        Social.await(() -> adapter.data.size() == 3);
        List<OfficialMsgItem> rows = adapter.data;
        assertEquals(24, rows.get(0).viewType);
        assertEquals("Welcome, Ines Aubert", rows.get(1).title);
        assertEquals("Creator week", rows.get(2).title);
        // The newest notice shown counts as read on the server.
        Social.await(() -> HostApplication.server.store.find("notices", "title", "Creator week").has("readStatus"));

        // A question of the FAQ card puts its answer on top.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The FAQ card sits at adapter position 0 after layout; tapping its second question
        // rewrites row 0's title and content, read here through the rows reference taken earlier.
        Social.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_q2));
        assertEquals("2.What is Z points?", rows.get(0).title);
        assertEquals(box.getString(R.string.q2_content), rows.get(0).content);
    }
}
