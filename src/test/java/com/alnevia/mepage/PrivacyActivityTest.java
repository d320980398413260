/*
 * Checks that the recommend-me-to-others switch on PrivacyActivity turns off only after its
 * confirm dialog. The off state must then be saved both in local prefs and in the server's user
 * record that signIn returns.
 */
package com.alnevia.mepage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.account.AccountManager2;
import app.user.settings.UserInfoPrefs;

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
public class PrivacyActivityTest {

    @After
    public void signOut() {
        AccountManager2.getInstance().updateAccount(null);
    }

    @Test
    public void turningRecommendationOffIsConfirmedThenSavedWithTheServer() throws Exception {
        JsonObject me = PersonalSettingsActivityTest.signIn();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        SettingItemPushSwitch meToOthers = activity.findViewById(R.id.switch_me_to_others);
        assertTrue(meToOthers.isChecked());

        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is dispatched; the switch staying checked afterwards shows the touch
        // raised a dialog instead of toggling the switch.
        meToOthers.getSlidingBtn().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(meToOthers.isChecked());
        // The dialog's confirm (its second button) asks to turn the switch off.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_btn).performClick();

        // The change goes through the server, so the switch is polled until it clears.
        PersonalSettingsActivityTest.waitFor(() -> !meToOthers.isChecked());
        assertFalse(meToOthers.isChecked());
        // The default of true makes a missing key fail the check, so the key must have been
        // written as false.
        assertFalse(UserInfoPrefs.INSTANCE.getPrefs().getBoolean("rec_me_to_others", true));
        assertFalse(me.get("rec_me_to_others").getAsBoolean());
    }
}
