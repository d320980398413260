/*
 * Checks that the settings screen's auto play switch writes LanguageSettings and is shown checked
 * when the screen opens again. The row helper searches only the preference list's attached
 * children by title text, so a row that is not laid out fails the test with an AssertionError.
 */
package com.alnevia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager2;
import app.settings.ui.SettingsFragment;
import app.status.LanguageSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static View row(SettingActivity activity, String title) {
        RecyclerView list = activity.settingFragment.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(android.R.id.title);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theAutoPlaySwitchSavesItsValueAndShowsItAgain() {
        // Opened as the me page opens it, for a logged-out user: no blacklist row is shown.
        AccountManager2.getInstance().updateAccount(null);
        // blacklistCount 2 is the count the me page passes. It comes back as the blacklist
        // preference's summary even though no blacklist row is listed for a signed-out user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("blacklistCount", 2);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        SettingActivity activity = controller.get();
        SettingsFragment fragment = activity.settingFragment;
        assertNull(fragment.findPreference("btn_blacklist"));
        assertFalse(((Checkable) row(activity, "Auto play next").findViewById(android.R.id.checkbox)).isChecked());

        row(activity, "Auto play next").performClick();
        // Idling the main looper lets the click's work finish before the stored value is read.
        ShadowLooper.idleMainLooper();
        assertTrue(LanguageSettings.getInstance().isAutoPlayNext());
        controller.pause().stop().destroy();

        // Reusing the same intent gives the reopened screen the same extras, so its checked state
        // can only come from the saved setting.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertTrue(((Checkable) row(reopened, "Auto play next").findViewById(android.R.id.checkbox)).isChecked());
        assertEquals("2", reopened.settingFragment.blacklistPref.getSummary().toString());
    }
}
