/*
 * Drives a comment complaint from start to finish. A comment is seeded in the test server's store
 * and the panel is opened for a signed-in user. A long press brings up the comment's operation
 * menu, and its complaint entry starts the complaint activity, which the test then builds from
 * that same intent. The second test checks that the reason label is read in English while the
 * app's configured locale stays French.
 */
package com.alnevia.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.social.Social;
import com.funnypuri.client.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.LanguageUtil;

import static org.robolectric.Shadows.shadowOf;

/** J24: a complaint about a comment, from the comment's menu in the panel: chosen from the reasons and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class CommentComplaintActivityTest {

    @Test
    public void theComplaintPathOpensThePageThatSendsTheChosenReason() throws Exception {
        JsonObject held = new JsonObject();
        held.addProperty("id", "c1");
        held.addProperty("docId", "v1");
        held.addProperty("userId", "u3");
        held.addProperty("documents", "Buy followers here");
        held.addProperty("createTime", 1700000000000L);
        held.add("likes", new JsonArray());
        HostApplication.server.store.add("comments", held);
        Social.signIn("u1");
        CommentDialog panel = CommentDialogTest.open("v1", "u1");
        RecyclerView list = panel.getView().findViewById(R.id.recycle_view);
        // The wait needs both the adapter's data and a laid-out child, because the long press
        // needs a real row view.
        Social.await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // A long press on the comment opens its menu (app.comment.CommentItemClickHandler).
        list.getChildAt(0).performLongClick();
        // A one-slot array lets the lambda hand back the menu fragment it finds; only a fragment
        // whose view exists is taken, so the later findViewById cannot run on a null view.
        Fragment[] menu = new Fragment[1];
        Social.await(() -> {
            for (Fragment shown : panel.requireActivity().getSupportFragmentManager().getFragments()) {
                if (shown instanceof CommentOperationSelectFragment && shown.getView() != null) menu[0] = shown;
            }
            return menu[0] != null;
        });
        Social.tap(menu[0].getView().findViewById(R.id.tv_complaint));
        // The tap starts the activity through the application, so the intent is read back from the
        // shadow and the page is built from it by hand.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentComplaintActivity.class.getName(), opened.getComponent().getClassName());
        CommentComplaintActivity page = Robolectric.buildActivity(CommentComplaintActivity.class, opened).setup().get();

        // A second tap on a reason clears it, and submit then sends nothing.
        Social.tap(page.findViewById(R.id.ll_ad));
        Social.tap(page.findViewById(R.id.ll_ad));
        assertFalse(page.findViewById(R.id.tv_submit).isSelected());
        Social.tap(page.findViewById(R.id.tv_submit));
        // submitting stays false, which shows that the tap with no reason selected sent no
        // request.
        assertFalse(page.submitting);

        Social.tap(page.findViewById(R.id.ll_fraud));
        assertTrue(((CheckBox) page.findViewById(R.id.cb_fraud)).isChecked());
        assertTrue(page.findViewById(R.id.tv_submit).isSelected());
        Social.tap(page.findViewById(R.id.tv_submit));
        Social.await(page::isFinishing);
        // The page finishes after the send, so by then the store holds the single complaint, with
        // the reason saved as its English label.
        JsonObject complaint = HostApplication.server.store.table("complaints").get(0);
        assertEquals("u1", complaint.get("userId").getAsString());
        assertEquals("c1", complaint.get("commentId").getAsString());
        assertEquals("Fraud", complaint.get("reason").getAsString());
    }

    @Test
    @Config(qualifiers = "fr")
    public void theEnglishReasonLeavesTheAppInItsOwnLanguage() {
        // The reason is sent in English; the app's own screens stay in the user's language.
        assertEquals("Fraud", LanguageUtil.instance.getEnglishString(RuntimeEnvironment.getApplication(), R.string.comment_operate_complaint_fraud));
        assertEquals("fr", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
