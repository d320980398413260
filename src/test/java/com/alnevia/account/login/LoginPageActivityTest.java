package com.alnevia.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager2;

/** J13: the login page signs in through the phone page, Facebook or Google, and the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageActivityTest {

    /** The session ended, Facebook's included, as later tests expect a process without one. */
    @After
    public void leave() throws Exception {
        AccessToken.setCurrentAccessToken(null);
        SignIn.signOut();
    }

    @Test
    public void thePhoneButtonAsksForTheTermsThenSignsInWithTheVerifiedNumber() throws Exception {
        // What the phone page leaves on the server: the number, verified by its code.
        JsonObject code = new JsonObject();
        code.addProperty("phone", "+919876543210");
        code.addProperty("code", "1234");
        code.addProperty("time", System.currentTimeMillis());
        code.addProperty("verified", true);
        HostApplication.server.store.add("codes", code);
        SignIn.signOut();
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();

        // The terms are not ticked yet: the phone button only asks for them. (Its taps count from
        // half a second after the last, on the clock since boot.)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((ViewGroup) page.findViewById(R.id.custom_login_layout)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment terms = page.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        assertTrue(terms instanceof LoginPrivacyDialog);
        assertFalse(AccountManager2.getInstance().loginInProgress);

        terms.getView().findViewById(R.id.privacy_accept_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The phone page opens by its route, for its result.
        ShadowActivity.IntentForResult phonePage = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.alnevia.account.PhoneActivity", phonePage.intent.getComponent().getClassName());
        assertEquals(9002, phonePage.requestCode);

        // The phone page answers with the number it verified.
        page.onActivityResult(9002, Activity.RESULT_OK, new Intent().putExtra("phone", "+91 9876543210"));
        SignIn.await(() -> AccountManager2.getInstance().isLoggedIn());
        JsonObject user = HostApplication.server.store.find("users", "phone", "+919876543210");
        assertNotNull(user);
        assertEquals(user.get("id").getAsString(), AccountManager2.getInstance().getUserId());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theTermsOfUseAndPrivacyPolicyLinksOpenTheirPages() throws Exception {
        SignIn.signOut();
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView protocol = page.findViewById(R.id.tv_login_protocol);
        assertTrue(SignIn.opens(protocol, "Terms of use").endsWith("/terms"));
        assertTrue(SignIn.opens(protocol, "Privacy policy").endsWith("/privacy"));

        // Signing in unticked asks for the terms, whose Terms of use link opens its page too.
        ((ViewGroup) page.findViewById(R.id.custom_login_layout)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment terms = page.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        assertTrue(SignIn.opens(terms.getView().findViewById(R.id.privacy_content_tv), "Terms of use").endsWith("/terms"));
        assertFalse(AccountManager2.getInstance().isLoggedIn());
    }

    @Test
    public void facebookSignsInTheAccountItsSignInAnswersFor() throws Exception {
        SignIn.signOut();
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((CheckBox) page.findViewById(R.id.privacy_check_box)).setChecked(true);

        // The first button is Facebook's: it opens Facebook's sign-in for its result.
        ((ViewGroup) page.findViewById(R.id.custom_login_layout)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.facebook.LOGIN", facebook.intent.getAction());

        // Facebook signs the user in and answers.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-1001", System.currentTimeMillis() + 3600_000L));
        page.onActivityResult(facebook.requestCode, Activity.RESULT_OK, new Intent());
        SignIn.await(() -> AccountManager2.getInstance().isLoggedIn());
        JsonObject user = HostApplication.server.store.find("users", "account2", "fb-1001");
        assertNotNull(user);
        assertEquals(user.get("id").getAsString(), AccountManager2.getInstance().getUserId());
        SignIn.await(page::isFinishing);
    }

    /**
     * Play services as a device with them answers (Robolectric's own play-services shadows are not
     * served): available, so the login page offers Google.
     */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesAvailable {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }

        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    @Config(shadows = PlayServicesAvailable.class, instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
    public void googleSignsInTheAccountItsSignInAnswersFor() throws Exception {
        SignIn.signOut();
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((CheckBox) page.findViewById(R.id.privacy_check_box)).setChecked(true);

        // Facebook, phone, then Google: its button opens Google's sign-in for its result.
        ViewGroup buttons = page.findViewById(R.id.custom_login_layout);
        assertEquals(3, buttons.getChildCount());
        buttons.getChildAt(2).performClick();
        ShadowActivity.IntentForResult google = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(9001, google.requestCode);

        // Google signs the user in and answers with the account.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-2002", "g-id-token", "mara@example.com", "Mara Lind",
                "Mara", "Lind", null, Long.MAX_VALUE / 1000, "g-2002", new HashSet<>());
        page.onActivityResult(google.requestCode, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        SignIn.await(() -> AccountManager2.getInstance().isLoggedIn());
        JsonObject user = HostApplication.server.store.find("users", "account1", "g-2002");
        assertNotNull(user);
        assertEquals(user.get("id").getAsString(), AccountManager2.getInstance().getUserId());
        SignIn.await(page::isFinishing);
    }
}
