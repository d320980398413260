/*
 * Sends a comment with a mention through the comment dialog, shown over a bare AppCompatActivity
 * for a video owned by u3, signed in as u2. The text is typed with the cursor at its end. The "@"
 * button then shows the mention view, whose list holds u2's two follows, and tapping the first
 * writes the mention at the cursor. Sending is checked in the server store: the comment's atList
 * names u1 at the cursor's offset, and u1 gets one message.
 */
package com.alnevia.at.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.comment.CommentDialog;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.at.bean.AtUserBean;

/** J32: a mention in a comment: "@" lists the users followed, picking one writes the mention, and the comment carries it. */
@RunWith(RobolectricTestRunner.class)
public class AtCommentViewTest {

    @Test
    public void aPickedUserIsMentionedInTheSentComment() throws Exception {
        Social.signIn("u2");
        // The dialog needs only a fragment manager to be shown in, so a bare activity hosts it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZalsaViaItem video = new ZalsaViaItem();
        video.docId = "v3";
        video.userId = "u3";
        CommentDialog dialog = new CommentDialog();
        dialog.show(host.getSupportFragmentManager(), video, null, null, null, "comment_icon", false);
        // Showing commits the fragment asynchronously, so its view is awaited before any lookup.
        Social.await(() -> dialog.getView() != null);
        EditText text = dialog.getView().findViewById(R.id.et_text);
        AtCommentView mentions = dialog.getView().findViewById(R.id.at_root_view);

        text.setText("Look ");
        // The cursor sits at 5, the end of "Look ", and that offset comes back below as the
        // mention's startIndex.
        text.setSelection(5);
        Social.tap(dialog.getView().findViewById(R.id.iv_at));
        RecyclerView users = mentions.findViewById(R.id.hor_rv_at);
        // u2 follows u1 and u3.
        Social.await(() -> mentions.getVisibility() == View.VISIBLE && ((BaseQuickAdapter<?, ?>) users.getAdapter()).data.size() == 2);
        assertEquals("Mara Lind", ((AtUserBean) ((BaseQuickAdapter<?, ?>) users.getAdapter()).data.get(0)).getNickName());
        // Laid out by hand so that the first user row exists as child 0.
        users.measure(1080, 400);
        users.layout(0, 0, 1080, 400);
        Social.tap(users.getChildAt(0));
        // The mention is written as "@" plus the nickname and a trailing space, appended at the
        // cursor.
        assertEquals("Look @Mara Lind ", text.getText().toString());

        Social.tap(dialog.getView().findViewById(R.id.iv_send));
        // The send reaches the store asynchronously, so the comment is awaited.
        Social.await(() -> HostApplication.server.store.table("comments").size() == 1);
        JsonObject at = HostApplication.server.store.table("comments").get(0).getAsJsonArray("atList").get(0).getAsJsonObject();
        assertEquals("u1", at.get("userId").getAsString());
        assertEquals(5, at.get("startIndex").getAsInt());
        // The user mentioned hears of it.
        assertEquals(1, HostApplication.server.store.where("messages", "userId", "u1").size());
    }
}
