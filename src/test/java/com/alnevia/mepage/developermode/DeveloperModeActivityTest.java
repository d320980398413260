/*
 * Checks several rows of the developer mode screen and the A/B test editor. Rows are found by
 * their title through row, which scans only the RecyclerView's attached children. The test that
 * signs in resets the account in a finally block. Tests that wait on background work poll with
 * sleeps, idling the main looper where the result is delivered on it.
 */
package com.alnevia.mepage.developermode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.abtest.ABTestManager;
import app.account.AccountInfo;
import app.account.AccountManager2;

import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeveloperModeActivityTest {

    /**
     * Returns the first attached child whose titleId view shows exactly title; contentEquals
     * compares the CharSequence without converting it. Rows scrolled out of view are not children,
     * so a title further down throws the AssertionError.
     */
    private static View row(RecyclerView list, int titleId, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(titleId);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theSandboxSwitchIsSavedWhereTheApiConfigReadsIt() {
        DeveloperModeActivity activity = Robolectric.buildActivity(DeveloperModeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // The key starts out false, so the click must be what writes it.
        assertFalse(settings.getBoolean("use_sandbox_domain", false));

        row(list, android.R.id.title, "Use sandbox domain").performClick();
        ShadowLooper.idleMainLooper();

        // DeveloperModeFragment.isSandboxDomainEnabled, which ApiConfigFactory asks, reads the
        // app's default preferences.
        assertTrue(settings.getBoolean("use_sandbox_domain", false));
    }

    @Test
    public void theSchemeJumpRowOpensItsLinkEditor() {
        DeveloperModeActivity activity = Robolectric.buildActivity(DeveloperModeActivity.class).setup().get();
        // The preference screen is the fragment hosted in fl_container.
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        Preference schemeJump = screen.findPreference("pref_key_scheme_jump");

        // A tap on the row opens the box where the link to open is typed.
        schemeJump.performClick();
        ShadowLooper.idleMainLooper();
        // This tag is the one PreferenceFragmentCompat uses for the dialogs it shows for dialog
        // preferences.
        assertTrue(screen.getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") instanceof DialogFragment);
    }

    @Test
    public void aFinishedWhiteListCheckStaysShownOverTheCacheSize() throws Exception {
        AccountInfo account = new AccountInfo();
        account.token = "session";
        // accountId is set directly alongside the account; the finally block clears both again.
        AccountManager2.getInstance().accountId = "u1";
        AccountManager2.getInstance().updateAccount(account);
        try {
            DeveloperModeActivity activity = Robolectric.buildActivity(DeveloperModeActivity.class).setup().get();
            PreferenceFragmentCompat screen = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            View whiteList = row(activity.findViewById(R.id.recycler_view), android.R.id.title, "Pref key white list status");
            ShadowToast.reset();
            whiteList.performClick();
            // The check toasts its answer, then reads the page's summaries, the cache size among them, again.
            for (int i = 0, left = 25; i < 250 && left > 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                left -= ShadowToast.getTextOfLatestToast() != null ? 1 : 0;
            }
            // The row still reads false after the reload, so refreshing the summaries did not
            // overwrite the check's answer.
            assertEquals("false", ((TextView) whiteList.findViewById(R.id.sub_title)).getText().toString());
            assertNotNull(screen.findPreference("pref_key_cache_size").getSummary());
        } finally {
            AccountManager2.getInstance().updateAccount(null);
            AccountManager2.getInstance().accountId = null;
        }
    }

    @Test
    public void theWatchedCountCountsTheVideosTheFeedMarks() {
        // One video is marked before the screen opens, so the count read at setup is above zero.
        app.content.filter.VideoWatchedRecorder.markWatched("watched-1");
        DeveloperModeActivity activity = Robolectric.buildActivity(DeveloperModeActivity.class).setup().get();
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertNotEquals("0", screen.findPreference("pref_key_watched_video_count").getSummary().toString());
    }

    @Test
    public void theAbTestEditorSavesTheKeysItForces() throws Exception {
        ABTestEditActivity editor = Robolectric.buildActivity(ABTestEditActivity.class).setup().get();
        RecyclerView list = editor.findViewById(R.id.ab_recycler_view);
        // The remote config defaults, sorted by key; none forced yet.
        assertEquals("user_collection", editor.items.get(0).getKey());
        assertFalse(editor.items.get(0).isSelected());

        ((android.widget.CheckBox) row(list, R.id.ab_name, "video_language").findViewById(R.id.ab_check_box)).setChecked(true);
        // Leaving the editor is what saves the forced keys; the loop sleeps for up to 100 rounds
        // of 20 ms, about 2 s, until the value is non-empty.
        editor.onBackPressed();
        for (int i = 0; i < 100 && ABTestManager.forceHelper.getString("force_open_data", "").isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The value is a JSON object whose video_language entry is itself a JSON string, so its
        // inner quotes are escaped twice.
        assertEquals("{\"video_language\":\"{\\\"enabled\\\":false}\"}", ABTestManager.forceHelper.getString("force_open_data", ""));
    }
}
