/*
 * Opens LoginActivity with a source and a tip text, then checks that its dialog is a LoginFragment
 * showing that tip. It taps the Facebook button and completes the Facebook step by hand: it sets a
 * current AccessToken and passes a RESULT_OK to onActivityResult. It then waits until
 * AccountManager2 is logged in and the screen finishes. The server must by then hold a user row
 * whose account2 is the Facebook user id and whose id is the session's.
 */
package com.alnevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnevia.HostApplication;
import com.facebook.AccessToken;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.account.AccountManager2;

/** J13: the login dialog screen signs in with Facebook through the API stand-in, then closes. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void leave() throws Exception {
        // AccessToken's current token is held in a static, so it is cleared to keep it from
        // reaching later tests.
        AccessToken.setCurrentAccessToken(null);
        SignIn.signOut();
    }

    @Test
    public void facebookSignsInAndTheDialogClosesItsScreen() throws Exception {
        // Starts from no session, whatever an earlier test in this JVM left behind.
        SignIn.signOut();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("source", "follow_button").putExtra("login_tips", "Sign in to follow Mara");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The dialog fragment is added by a posted transaction, so the looper runs before the tag
        // lookup.
        ShadowLooper.idleMainLooper();
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        assertTrue(dialog instanceof LoginFragment);
        assertEquals("Sign in to follow Mara", ((TextView) dialog.getView().findViewById(R.id.tv_tips)).getText().toString());

        dialog.getView().findViewById(R.id.account_login_facebook).performClick();
        // The click only records the Facebook login intent; no Facebook screen actually runs.
        ShadowActivity.IntentForResult facebook = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.facebook.LOGIN", facebook.intent.getAction());

        // A token for user fb-3003 that expires an hour from now (3600_000 ms).
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-3003", System.currentTimeMillis() + 3600_000L));
        screen.onActivityResult(facebook.requestCode, Activity.RESULT_OK, new Intent());
        SignIn.await(() -> AccountManager2.getInstance().isLoggedIn());
        JsonObject user = HostApplication.server.store.find("users", "account2", "fb-3003");
        assertNotNull(user);
        assertEquals(user.get("id").getAsString(), AccountManager2.getInstance().getUserId());
        SignIn.await(screen::isFinishing);
    }
}
