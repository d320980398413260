/*
 * Holds sign-in and polling helpers shared by the other page tests, and checks that switching data
 * collection off on PersonalSettingsActivity asks for confirmation before anything changes. signIn
 * stores a token record for u1 on the server and installs an account naming the same token and
 * user. waitFor lets queued main-looper work run while a background answer arrives.
 */
package com.alnevia.mepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.user.settings.UserInfoPrefs;

import com.alnevia.HostApplication;
import com.alnevia.view.preference.SettingItemPushSwitch;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsActivityTest {

    /** Signs user u1 of the stand-in's data in, as a login leaves the account. */
    static JsonObject signIn() {
        JsonObject token = new JsonObject();
        token.addProperty("token", "token-u1");
        token.addProperty("userId", "u1");
        // The server record pairs token-u1 with u1; the account's ppId and rId below name the same
        // pair.
        HostApplication.server.store.add("tokens", token);
        AccountInfo account = new AccountInfo();
        account.token = "session";
        account.ppId = "token-u1";
        account.rId = "u1";
        AccountManager2.getInstance().updateAccount(account);
        // The user record is returned so a test can later read the fields the server writes to it,
        // as user_info and rec_me_to_others are read.
        return HostApplication.server.store.find("users", "id", "u1");
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of idle plus a 20 ms sleep, about 4 s, and returns without
        // failing if the condition never holds, so callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @After
    public void signOut() {
        AccountManager2.getInstance().updateAccount(null);
    }

    @Test
    public void turningDataCollectionOffAsksFirstAndSavesWhatTheServerConfirms() throws Exception {
        JsonObject me = signIn();
        UserInfoPrefs.INSTANCE.setUserInfo(1);
        PersonalSettingsActivity activity = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        SettingItemPushSwitch collect = activity.findViewById(R.id.switch_user_info_collect);
        assertTrue(collect.isChecked());

        // A touch on the switch does not flip it: it asks first.
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent; the switch is still checked after it, which shows the touch
        // opened a dialog instead of flipping the switch.
        collect.getSlidingBtn().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(collect.isChecked());
        // In this dialog the negative button is the one that confirms turning collection off.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_btn).performClick();

        waitFor(() -> !collect.isChecked());
        assertFalse(collect.isChecked());
        // Both the local preference and the server's user record, as 0, must show collection off.
        assertFalse(UserInfoPrefs.INSTANCE.hasUserInfo());
        assertEquals(0, me.get("user_info").getAsInt());
    }
}
