/*
 * Tests the message center against an in-process server whose store the tests seed with JSON
 * messages and comments. It covers home's unread badge and the tab that opens the center, the rows
 * of the message list and their read state, a row rebound after recycling, and recreation of the
 * screen. Each test signs the same user in through the Social helper, seeds records, builds an
 * activity and waits with Social.await for asynchronous loads before asserting. The first test
 * destroys its home activity so its observers stay out of later tests.
 */
package com.alnevia.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.message.model.MsgItem;

/** J30: home's notifications tab counts the unread messages and opens the message center, which lists them; then they count as read. */
// Home's count runs first, before the list test has read its messages.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {

    /**
     * Adds one unread type-4 message from u2 to u3 and returns that same JsonObject, so callers
     * can derive variants with deepCopy and read fields the app writes back, such as read.
     */
    private static JsonObject newFollower() {
        JsonObject follow = new JsonObject();
        follow.addProperty("id", 1);
        follow.addProperty("userId", "u3");
        follow.addProperty("senderId", "u2");
        follow.addProperty("msgType", 4);
        follow.addProperty("pushTime", 1700000000L);
        follow.addProperty("read", false);
        HostApplication.server.store.add("messages", follow);
        return follow;
    }

    @Test
    public void homeCountsTheUnreadMessageAndItsTabOpensTheMessageCenter() throws Exception {
        newFollower();
        Social.signIn("u3");
        org.robolectric.android.controller.ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        TabLayout tabs = home.findViewById(R.id.home_tab);
        // The custom view of tab index 3 holds the red number dot; it is read only after it turns
        // visible, since the unread count arrives asynchronously.
        TextView badge = tabs.getTabAt(3).getCustomView().findViewById(R.id.home_tab_red_num_dot);
        Social.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        tabs.getTabAt(3).select();
        // Selecting the tab commits its content through the main looper; idling lets the follows
        // view exist before it is tapped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Social.tap(home.findViewById(R.id.tv_follows));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MsgCenterActivity.class.getName(), opened.getComponent().getClassName());
        // The msg_type extra carries the tapped category; 4 matches the type of the seeded follow
        // message.
        assertEquals(4, opened.getIntExtra("msg_type", 0));
        // Home closed, so that its observers leave the next tests alone.
        homeScreen.pause().stop().destroy();
    }

    @Test
    public void listsANewFollowerAndACommentAndMarksThemRead() throws Exception {
        JsonObject follow = newFollower();
        Social.signIn("u3");
        // Mara commented on one of Ines's videos: a message with the comment, which the server holds.
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c1");
        comment.addProperty("documents", "Lovely fog");
        HostApplication.server.store.add("comments", comment);
        // The copy keeps the follow's userId and unread state; only id, sender, type, comment
        // reference and time are overwritten below.
        JsonObject commented = follow.deepCopy();
        commented.addProperty("id", 2);
        commented.addProperty("senderId", "u1");
        commented.addProperty("msgType", 7);
        commented.addProperty("commentId", "c1");
        commented.addProperty("pushTime", 1700000600L);
        HostApplication.server.store.add("messages", commented);

        MsgCenterActivity page = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        // The loaded list replaces the adapter's (setNewData): it is read once it has come.
        BaseQuickAdapter<MsgItem, ?> adapter = (BaseQuickAdapter<MsgItem, ?>) list.getAdapter();
        // The comment, pushed at 1700000600, is expected in row 0 and the follow, pushed at
        // 1700000000, in row 1, so rows come newest first.
        Social.await(() -> adapter.data.size() == 2);
        List<MsgItem> rows = adapter.data;
        assertEquals(7, rows.get(0).msgType);
        assertEquals("Lovely fog", rows.get(0).commentContent);
        assertEquals(1, rows.get(0).commentOnlineStatus);
        assertEquals(4, rows.get(1).msgType);
        // The seeded message has no sender name, only senderId, so this checks the name was looked
        // up for u2.
        assertEquals("Tomas Reyes", rows.get(1).senderName);
        // The follow row's text names the sender.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The trailing space in the expected prefix checks that more text follows the name in the
        // same view.
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString().startsWith("Tomas Reyes "));
        // The app marks the message read on the server store, which holds the very object
        // newFollower returned, so the flag is visible here.
        assertTrue(follow.get("read").getAsBoolean());
        // A row tells when it came (the server gives seconds).
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The expected text comes from the same formatter, with the server's seconds times 1000:
        // 1700000600 s becomes 1700000600000 ms.
        assertEquals(app.util.DateUtils2.INSTANCE.formatRelativeTime(page, new java.util.Date(1700000600000L)),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void rowReusedFromAMentionShowsAFollowWithoutTheBadgeOrTheComment() throws Exception {
        Social.signIn("u3");
        // Tomas answered Ines's comment and mentioned her in it; later he followed her.
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c2");
        comment.addProperty("documents", "Misty morning");
        HostApplication.server.store.add("comments", comment);
        JsonObject follow = newFollower();
        // The follow is dated 1700001100, before the mention at 1700001200, so the mention is
        // expected in row 0 and the follow in row 1.
        follow.addProperty("pushTime", 1700001100L);
        JsonObject mention = follow.deepCopy();
        mention.addProperty("id", 3);
        mention.addProperty("msgType", 9);
        mention.addProperty("commentType", 2);
        mention.addProperty("commentId", "c2");
        mention.addProperty("replyContent", "Look @Ines");
        mention.addProperty("replyOnlineStatus", 1);
        mention.addProperty("pushTime", 1700001200L);
        HostApplication.server.store.add("messages", mention);

        MsgCenterActivity page = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        BaseQuickAdapter<MsgItem, ?> adapter = (BaseQuickAdapter<MsgItem, ?>) list.getAdapter();
        // Waits until the list both holds more than one row and has the mention, type 9, on top.
        Social.await(() -> adapter.data.size() > 1 && adapter.data.get(0).msgType == 9);
        assertEquals(4, adapter.data.get(1).msgType);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Holder of the row now showing the mention; its @-icon and content are checked visible
        // before the same holder is rebound.
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_at).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_content).getVisibility());

        // Scrolled away, the mention's row is bound to the follow message.
        ((RecyclerView.Adapter) adapter).bindViewHolder(row, 1);
        // Rebinding the holder to position 1 imitates recycling; both views must turn hidden again
        // or the follow row would keep the mention's badge and text.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_at).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void screenRecreatedKeepsOneMessageList() throws Exception {
        Social.signIn("u3");
        org.robolectric.android.controller.ActivityController<MsgCenterActivity> page = Robolectric.buildActivity(MsgCenterActivity.class).setup();
        // Turned, the screen is built again: the restored list stays the only one.
        page.recreate();
        // Counts the fragments in the container after recreation; 2 would mean a new list was
        // added on top of the one restored from saved state.
        int lists = 0;
        for (androidx.fragment.app.Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container) lists++;
        }
        assertEquals(1, lists);
    }
}
