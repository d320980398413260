/*
 * Drives the Instagram manual bind end to end under Robolectric. A user signed in by phone opens
 * the profile editor and taps the Instagram row, and the test follows the started intent into the
 * bind page. It types names into the page and checks the save button and the toast for a refused
 * name. It then hands the page's result intent back to the editor by hand. The checks end on both
 * the editor's status text and the user record that the sign-in helper returned.
 */
package com.alnevia.account.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevia.account.MyAccountActivity;
import com.alnevia.account.SignIn;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.privacy.PrivacyUtils;

/** J16: the profile editor's Instagram row opens the manual bind, whose saved name is bound on the server. */
@RunWith(RobolectricTestRunner.class)
public class InstagramAccountBindManualActivityTest {

    /** The session ended, as later tests expect a process without one. */
    @After
    public void leave() throws Exception {
        SignIn.signOut();
    }

    @Test
    public void aSavedInstagramNameIsBoundToTheUser() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        JsonObject user = SignIn.withPhone("+91 9800000007");
        MyAccountActivity editor = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        editor.bindFragment.getView().findViewById(R.id.account_ins_type).performClick();
        // The row's click is read back as a start-for-result. Its intent names the bind page, is
        // reused to build that page, and later routes the page's result back to the editor.
        ShadowActivity.IntentForResult bind = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(InstagramAccountBindManualActivity.class.getName(), bind.intent.getComponent().getClassName());

        InstagramAccountBindManualActivity page = Robolectric.buildActivity(InstagramAccountBindManualActivity.class, bind.intent).setup().get();
        EditText name = page.findViewById(R.id.et_nick_name);
        // Save starts disabled while the name field is still empty.
        assertFalse(page.findViewById(R.id.ins_save).isEnabled());
        // A name ending in a dot is refused on the page.
        name.setText("kitchen.");
        page.findViewById(R.id.ins_save).performClick();
        assertEquals(page.getString(R.string.ins_username_verify_fail_end), ShadowToast.getTextOfLatestToast());
        // A refused name only shows the toast and leaves the page open.
        assertFalse(page.isFinishing());

        // A space becomes an underscore as it is typed.
        name.setText("kitchen cat");
        // The field is read right after setText, so the space is replaced while the text is set,
        // not when the name is saved.
        assertEquals("kitchen_cat", name.getText().toString());
        page.findViewById(R.id.ins_save).performClick();
        assertTrue(page.isFinishing());
        // The result goes back under the same request intent, which is how the editor's shadow
        // finds the request it answers.
        shadowOf(editor).receiveResult(bind.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());

        TextView status = editor.bindFragment.getView().findViewById(R.id.account_ins_status);
        // The status text changes only after the server's bind answers, so it is awaited rather
        // than asserted at once.
        SignIn.await(() -> "kitchen_cat".contentEquals(status.getText()));
        // The user object from the sign-in helper is read again, now holding the bind the server
        // recorded as its first entry.
        JsonObject bound = user.getAsJsonArray("binds").get(0).getAsJsonObject();
        assertEquals(AccountBindInfo.INS_TYPE, bound.get("type").getAsInt());
        assertEquals("kitchen_cat", bound.get("title").getAsString());
    }
}
