/*
 * Exercises the comment panel against the test server's store. Comments are seeded as JSON rows,
 * and the panel is shown over a bare AppCompatActivity with a video item that carries its docId
 * and author. The tests then read the adapter's rows and the store's tables to see what each tap
 * did. open is shared with the complaint test so that both reach the panel the same way, and every
 * check waits through Social.await because answers arrive off the main thread.
 */
package com.alnevia.comment;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.comment.data.CommentGifItem;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J24: a video's comments, as its comment panel shows them: the list, a like, a reply, a new comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {

    /**
     * Reads the adapter's backing data list rather than the laid-out children, so it works before
     * the RecyclerView has been measured.
     */
    private static List<CommentItem> rows(RecyclerView list) {
        return ((BaseQuickAdapter<CommentItem, ?>) list.getAdapter()).data;
    }

    /** The panel as the video page opens it (NorteRiaController.showCommentDialog). */
    static CommentDialog open(String docId, String authorId) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZalsaViaItem video = new ZalsaViaItem();
        video.docId = docId;
        video.userId = authorId;
        CommentDialog dialog = new CommentDialog();
        // Only docId and userId are set on the item: enough for the panel to load that video's
        // comments and to notify its author.
        dialog.show(host.getSupportFragmentManager(), video, null, null, null, "comment_icon", false);
        Social.await(() -> dialog.getView() != null);
        return dialog;
    }

    @Test
    public void listsLikesRepliesAndPosts() throws Exception {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c1");
        comment.addProperty("docId", "v1");
        comment.addProperty("userId", "u3");
        comment.addProperty("documents", "So calm");
        comment.addProperty("createTime", 1700000000000L);
        comment.add("likes", new JsonArray());
        HostApplication.server.store.add("comments", comment);
        Social.signIn("u2");
        CommentDialog dialog = open("v1", "u1");
        RecyclerView list = dialog.getView().findViewById(R.id.recycle_view);
        Social.await(() -> rows(list).size() == 1);
        assertEquals("So calm", rows(list).get(0).documents);
        assertEquals("Ines Aubert", rows(list).get(0).userName);

        // An empty text sends nothing; a typed one goes in under the first comment.
        EditText text = dialog.getView().findViewById(R.id.et_text);
        Social.tap(dialog.getView().findViewById(R.id.iv_send));
        text.setText("Lovely stretch");
        Social.tap(dialog.getView().findViewById(R.id.iv_send));
        Social.await(() -> rows(list).size() == 2);
        assertEquals("Lovely stretch", rows(list).get(1).documents);
        // The store holds two comments, the seeded one and the new post, so the empty send on the
        // first tap added nothing.
        assertEquals(2, HostApplication.server.store.table("comments").size());

        // The list is measured and laid out by hand at 1080 by 1920, so getChildAt returns row
        // views to tap.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Social.tap(list.getChildAt(0).findViewById(R.id.tv_like));
        Social.await(() -> comment.getAsJsonArray("likes").contains(new JsonPrimitive("u2")));

        // A tap on a comment replies to it.
        Social.tap(list.getChildAt(0));
        text.setText("Agreed");
        Social.tap(dialog.getView().findViewById(R.id.iv_send));
        // The reply shows up as the parent row's replyCount. In the store it is the third comment,
        // index 2, after the seeded one and the post.
        Social.await(() -> rows(list).get(0).replyCount == 1);
        JsonObject reply = HostApplication.server.store.table("comments").get(2);
        assertEquals("c1", reply.get("parentId").getAsString());
        assertEquals("Agreed", reply.get("documents").getAsString());
        // The video's author hears of both.
        assertEquals(2, HostApplication.server.store.where("messages", "userId", "u1").size());
    }

    @Test
    public void aGifFromThePanelIsSentAsAComment() throws Exception {
        Social.signIn("u2");
        CommentDialog dialog = open("v1", "u1");
        Social.tap(dialog.getView().findViewById(R.id.iv_gif_change));
        // The GIF list is looked up inside gifLayout because the comment list uses the same
        // recycle_view id.
        RecyclerView gifs = dialog.getView().findViewById(R.id.gifLayout).findViewById(R.id.recycle_view);
        // The sample data's two GIFs.
        Social.await(() -> ((BaseQuickAdapter<?, ?>) gifs.getAdapter()).data.size() == 2);
        gifs.measure(1080, 1920);
        gifs.layout(0, 0, 1080, 1920);
        // A GIF is picked once its picture has come.
        Social.await(() -> ((CommentGifItem) ((BaseQuickAdapter<?, ?>) gifs.getAdapter()).data.get(1)).isReady);
        Social.tap(gifs.getChildAt(1));
        Social.await(() -> HostApplication.server.store.table("comments").size() == 1);
        String gif = HostApplication.server.store.table("comments").get(0).getAsJsonArray("imagesInfo").get(0).getAsJsonObject().get("imageUrl").getAsString();
        // The chosen GIF is stored as the first imagesInfo entry, its URL made of the server's
        // base url plus the media path of the second sample GIF.
        assertEquals(HostApplication.server.url() + "/media/cover-b.png", gif);
    }
}
