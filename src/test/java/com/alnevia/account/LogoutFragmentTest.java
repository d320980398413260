/*
 * Signs in by phone, opens SettingActivity and uses logoutRow to find the log-out row. The test
 * first cancels the LogoutFragment dialog, then opens it again and confirms. After the confirm it
 * checks that the session and account id are gone, that settings is finishing, and that the next
 * activity started on the application is HomePageActivity.
 */
package com.alnevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.homepage.HomePageActivity;
import com.alnevia.setting.SettingActivity;
import com.funnypuri.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.account.AccountManager2;
import app.privacy.PrivacyUtils;

/** J15: the settings' log-out row asks first, and its confirm signs the user out and goes home. */
@RunWith(RobolectricTestRunner.class)
public class LogoutFragmentTest {

    /** The session ended, as later tests expect a process without one. */
    @After
    public void leave() throws Exception {
        // Runs even when an assertion fails partway, so a half-finished test leaves no session
        // behind.
        SignIn.signOut();
    }

    @Test
    public void theConfirmSignsOutAndOpensHome() throws Exception {
        // Consent is given before settings is built.
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        SignIn.withPhone("+91 9800000006");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        logoutRow(settings).performClick();
        // The dialog is shown through a posted fragment transaction, so the looper runs before the
        // lookup.
        ShadowLooper.idleMainLooper();
        Fragment dialog = settings.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        assertTrue(dialog instanceof LogoutFragment);

        // Cancel keeps the session.
        dialog.getView().findViewById(R.id.account_logout_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AccountManager2.getInstance().isLoggedIn());
        // Cancel removes the dialog fragment, so the tag lookup returns null.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment"));

        // Clicked again, since cancel dismissed the first dialog.
        logoutRow(settings).performClick();
        ShadowLooper.idleMainLooper();
        dialog = settings.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        dialog.getView().findViewById(R.id.account_logout_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AccountManager2.getInstance().isLoggedIn());
        // Besides isLoggedIn, the confirm must also clear the account id field itself.
        assertNull(AccountManager2.getInstance().accountId);
        assertTrue(settings.isFinishing());
        // Read from the application's shadow, where the start of home is recorded.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
    }

    /** The log-out row, the list scrolled down to it. */
    private static View logoutRow(SettingActivity settings) {
        // A RecyclerView lays out only the rows in view, so the list is scrolled to its last item
        // and the looper run before its children are searched.
        RecyclerView list = settings.settingFragment.getListView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The title view of a preference row; a row without one gives null and is skipped.
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            // contentEquals compares the text directly, even when it is a span-styled CharSequence
            // rather than a String.
            if (title != null && "Log out".contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test instead of returning null when no row in view reads "Log out", for
        // instance if its text changes.
        throw new AssertionError("no log-out row");
    }
}
