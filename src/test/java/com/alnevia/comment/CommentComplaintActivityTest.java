package com.alnevia.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.HostApplication;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.social.Social;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** J24: a complaint about a comment, chosen from the reasons and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class CommentComplaintActivityTest {

    @Test
    public void theComplaintPathOpensThePageThatSendsTheChosenReason() throws Exception {
        Social.signIn("u1");
        CommentItem comment = new CommentItem();
        comment.docId = "v1";
        comment.commentId = "c1";
        // The comment's menu opens the page by its path (app.comment.CommentItemClickHandler).
        ARouter.getInstance().build("/app/comment/complaint").withParcelable("comment_item", comment).navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentComplaintActivity.class.getName(), opened.getComponent().getClassName());
        CommentComplaintActivity page = Robolectric.buildActivity(CommentComplaintActivity.class, opened).setup().get();

        // A second tap on a reason clears it, and submit then sends nothing.
        Social.tap(page.findViewById(R.id.ll_ad));
        Social.tap(page.findViewById(R.id.ll_ad));
        assertFalse(page.findViewById(R.id.tv_submit).isSelected());
        Social.tap(page.findViewById(R.id.tv_submit));
        assertFalse(page.submitting);

        Social.tap(page.findViewById(R.id.ll_fraud));
        assertTrue(((CheckBox) page.findViewById(R.id.cb_fraud)).isChecked());
        assertTrue(page.findViewById(R.id.tv_submit).isSelected());
        Social.tap(page.findViewById(R.id.tv_submit));
        Social.await(page::isFinishing);
        JsonObject complaint = HostApplication.server.store.table("complaints").get(0);
        assertEquals("u1", complaint.get("userId").getAsString());
        assertEquals("c1", complaint.get("commentId").getAsString());
        assertEquals("Fraud", complaint.get("reason").getAsString());
    }
}
