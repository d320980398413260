/*
 * Covers the push switch screen against the in-process server: showing a user's stored switches,
 * sending a toggle, putting a toggle back when signed out, and sending one update per tap when two
 * come quickly. Tests sign in by setting the account and id directly on AccountManager2, and
 * signOut, run after each test, clears them so each test starts signed out. open creates the
 * privacy flag file before building the screen, and await pumps the main looper while the screen's
 * requests finish.
 */
package com.alnevia.push;

import android.app.Application;
import android.os.Looper;
import android.widget.CompoundButton;

import com.alnevia.HostApplication;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.status.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J47: the push switch screen shows the signed-in user's switches as the server keeps them and
 * turns one off on the server; signed out, a toggle is put back.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSwitchActivityTest {
    /**
     * The Robolectric application, used for its files directory.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void theServersSwitchesShowAndAToggleIsKept() throws Exception {
        JsonObject kept = new JsonObject();
        kept.addProperty("userId", "u1");
        kept.addProperty("like", false);
        HostApplication.server.store.add("pushSwitches", kept);
        AccountInfo account = new AccountInfo();
        account.token = "token-u1";
        // Signs u1 in by setting the manager's fields directly, with an account carrying a token;
        // signOut clears them after the test.
        AccountManager2.getInstance().accountId = "u1";
        AccountManager2.getInstance().account = account;

        PushSwitchActivity screen = open();
        CompoundButton like = screen.findViewById(R.id.switch_like);
        CompoundButton comment = screen.findViewById(R.id.switch_comment);
        // The server holds like=false for u1, so the like switch turning unchecked shows the
        // loaded values reached the screen.
        await(() -> !like.isChecked());
        comment.performClick();
        // The comment key appears on the stored record only once the update request has reached
        // the server.
        await(() -> kept.has("comment"));

        assertFalse(PrefsHelper.getBoolean("pref_push_switch_like", true));
        assertFalse(kept.get("comment").getAsBoolean());
        // The local preference may be written after the server record, so it is awaited rather
        // than asserted at once.
        await(() -> !PrefsHelper.getBoolean("pref_push_switch_comment", true));
        assertFalse(comment.isChecked());
    }

    @Test
    public void signedOutAToggleIsPutBack() throws Exception {
        signOut();
        PushSwitchActivity screen = open();
        CompoundButton share = screen.findViewById(R.id.switch_share);
        share.performClick();
        // Idling lets the screen put the toggle back; the switch and its stored preference must
        // both end as on.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(share.isChecked());
        assertTrue(PrefsHelper.getBoolean("pref_push_switch_share", true));
    }

    @Test
    public void twoQuickTogglesSendTwoUpdates() throws Exception {
        AccountInfo account = new AccountInfo();
        account.token = "token-u2";
        AccountManager2.getInstance().accountId = "u2";
        AccountManager2.getInstance().account = account;

        PushSwitchActivity screen = open();
        CompoundButton comment = screen.findViewById(R.id.switch_comment);
        // Lets the server go quiet after the screen's initial load, so loading requests are not
        // counted in before.
        HostApplication.server.awaitQuiet(300, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        long before = updates();
        // Off and on again before the first reply has come.
        comment.performClick();
        comment.performClick();
        // Thirty rounds of waiting for the server and idling give both requests and replies time
        // to be handled.
        for (int i = 0; i < 30; i++) {
            HostApplication.server.awaitQuiet(100, 1000);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Two taps must send two update requests, and the switch must end checked, the state after
        // off then on.
        assertEquals(2, updates() - before);
        assertTrue(comment.isChecked());
    }

    private static long updates() {
        // Counts every logged request to the switch update path since the server started, so
        // callers compare differences, not totals.
        return HostApplication.server.log().stream().filter(line -> line.contains("/puri/message/v1/switch/update")).count();
    }

    @After
    public void signOut() {
        AccountManager2.getInstance().account = null;
        AccountManager2.getInstance().accountId = null;
    }

    private PushSwitchActivity open() throws Exception {
        // The privacy_flag file is created in the files directory before launch; createNewFile
        // leaves an existing file in place.
        new File(context.getFilesDir(), "privacy_flag").createNewFile();
        return Robolectric.buildActivity(PushSwitchActivity.class).setup().get();
    }

    /** The screen's requests run off the main thread; waits up to 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Stops after 100 rounds of idling and 50 ms sleeps; it asserts nothing itself, so a
        // timeout shows only in later assertions.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
