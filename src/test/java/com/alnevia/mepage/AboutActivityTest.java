/*
 * Drives the About screen end to end under Robolectric. A tap on the About row in settings starts
 * the screen. The upgrade check then runs twice against the config held by HostApplication.server:
 * once before a newer version is written into that config and once after. Five icon taps then open
 * the developer password dialog. The config is shared state, so the second check depends on the
 * first having run with no upgrades entry. Each asynchronous answer is awaited with waitFor from
 * PersonalSettingsActivityTest, which idles the main looper until the condition holds.
 */
package com.alnevia.mepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevia.HostApplication;
import com.alnevia.setting.SettingActivity;
import com.funnypuri.client.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutOpensFromSettingsChecksTheServerForUpgradesAndGuardsDeveloperMode() throws Exception {
        // Settings' About row opens the screen by its route.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The click only queues a start intent and does not create the activity, so the screen is
        // built below from the captured intent.
        settings.settingFragment.findPreference("btn_about").performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();
        assertEquals("About", ((TextView) about.findViewById(R.id.tv_toolbar_title)).getText().toString());

        // The server's config names no newer version: the check says so and its label comes back.
        TextView upgradeTitle = about.findViewById(R.id.btn_check_upgrade).findViewById(R.id.title);
        about.findViewById(R.id.btn_check_upgrade).performClick();
        // The label switches to the checking text as soon as the button is clicked, before the
        // server answers; the label coming back is what shows the request has finished.
        assertEquals("Checking upgrade", upgradeTitle.getText().toString());
        PersonalSettingsActivityTest.waitFor(() -> "Check upgrade".contentEquals(upgradeTitle.getText()));
        assertEquals("Upgrade no available", ShadowToast.getTextOfLatestToast());

        // Once it names one, the check offers the upgrade.
        JsonObject upgrades = new JsonObject();
        upgrades.addProperty("versionCode", "20240101");
        upgrades.addProperty("versionName", "2.40.0");
        upgrades.add("logs", new JsonArray());
        // The upgrade check reads this config record, so adding the upgrades object here is what
        // lets the second click find a version.
        HostApplication.server.store.find("config", "id", "pref").add("upgrades", upgrades);
        about.findViewById(R.id.btn_check_upgrade).performClick();
        // The update dialog fragment is added asynchronously, so its tag is polled for before the
        // assertion.
        PersonalSettingsActivityTest.waitFor(() -> about.getSupportFragmentManager().findFragmentByTag("updateDialog") != null);
        assertNotNull(about.getSupportFragmentManager().findFragmentByTag("updateDialog"));

        // Five quick taps on the icon ask for the developer password; a wrong one is refused.
        for (int i = 0; i < 5; i++) about.findViewById(R.id.iv_icon).performClick();
        // Idling the looper lets the posted password dialog show, so getLatestDialog returns it.
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_developmode)).setText("guess");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // No started activity shows that the wrong password did not open developer mode.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
