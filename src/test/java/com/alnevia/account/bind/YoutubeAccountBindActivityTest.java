/*
 * Follows the YouTube bind from a deep link. The server store is seeded with the grant it answers
 * for the code "yt-code", a fake browser is installed, and the scheme link is opened through the
 * router activity. The router's started intent builds the bind page, which starts AppAuth's
 * authorization activity for a result. The test rebuilds the authorization request from that
 * intent and answers with a response carrying the same code. After the page finishes, it checks
 * that the channel id is stored on the server user and also kept in the local account's bind map.
 */
package com.alnevia.account.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.alnevia.router.SchemeFilterActivity;
import com.google.gson.JsonObject;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import app.account.AccountManager2;
import app.privacy.PrivacyUtils;

/** J16: a bind link opens YouTube's sign-in, and the account it answers for is bound on the server. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeAccountBindActivityTest {

    /** The session ended, as later tests expect a process without one. */
    @After
    public void leave() throws Exception {
        SignIn.signOut();
    }

    @Test
    public void theBindLinkBindsTheSignedInYoutubeChannel() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        JsonObject user = SignIn.withPhone("+91 9800000004");
        // What YouTube's sign-in answers for the code it hands back.
        JsonObject grant = new JsonObject();
        grant.addProperty("code", "yt-code");
        grant.addProperty("type", "2");
        grant.addProperty("aid", "UC42");
        grant.addProperty("title", "Kitchen Channel");
        // The grant's code must equal the authorization code set on the response below, or the
        // server has nothing to answer the exchange with.
        HostApplication.server.store.add("oauth", grant);

        // AppAuth's sign-in opens in a browser, so one has to be on the device before the bind
        // page is built and starts it.
        installBrowser();
        Robolectric.buildActivity(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("panipuri://com.funnypuri.client/app/my/accountBindYoutube?source=profile"))).setup();
        // The router's start is read from the application's record of started activities.
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YoutubeAccountBindActivity.class.getName(), bind.getComponent().getClassName());

        YoutubeAccountBindActivity page = Robolectric.buildActivity(YoutubeAccountBindActivity.class, bind).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        // Only the package prefix is checked, since the started component belongs to AppAuth
        // itself.
        assertTrue(signIn.intent.getComponent().getClassName().startsWith("net.openid.appauth."));
        // This request code is the one passed to onActivityResult below.
        assertEquals(1010, signIn.requestCode);
        // The sign-in page hands back its code.
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(signIn.intent.getStringExtra("authRequest"));
        Intent granted = new AuthorizationResponse.Builder(request).setAuthorizationCode("yt-code").build().toIntent();
        // The result is delivered by calling onActivityResult directly, with no authorization
        // activity actually run.
        page.onActivityResult(1010, Activity.RESULT_OK, granted);

        // The exchange and the bind run asynchronously, so the results are read only once the page
        // has finished.
        SignIn.await(page::isFinishing);
        assertEquals("UC42", user.getAsJsonArray("binds").get(0).getAsJsonObject().get("aid").getAsString());
        // The channel id is checked in the client's cached account under YOUTUBE_TYPE as well as
        // on the server.
        assertEquals("UC42", AccountManager2.getInstance().getAccount().accountBindInfos.get(AccountBindInfo.YOUTUBE_TYPE).accountId);
    }

    /** A browser on the device, which the sign-in page opens in. */
    private static void installBrowser() throws Exception {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[]{new Signature("0102")};
        ComponentName view = new ComponentName(browser.packageName, "org.example.browser.BrowserActivity");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("http");
        links.addDataScheme("https");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(browser);
        packages.addActivityIfNotPresent(view);
        packages.addIntentFilterForActivity(view, links);
    }
}
