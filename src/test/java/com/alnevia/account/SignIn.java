package com.alnevia.account;

import static org.junit.Assert.assertTrue;

import com.alnevia.HostApplication;
import com.alnevia.push.fcm.FCMPushManager;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.account.AccountManager2;
import app.account.login.PhoneAccountManager;
import app.account.phone.LoginAccountCache;

/** Test helper: signs in through AccountManager2 and the API stand-in, as the phone pages end. */
public final class SignIn {
    private SignIn() {
    }

    /** Runs the main looper until done holds (the requests run on their own threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the link of these words, and gives the address of the web page that it opens. */
    public static String opens(android.widget.TextView text, String words) {
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        int start = spanned.toString().indexOf(words);
        android.text.style.ClickableSpan[] links = spanned.getSpans(start, start + words.length(), android.text.style.ClickableSpan.class);
        org.junit.Assert.assertEquals(1, links.length);
        links[0].onClick(text);
        android.content.Intent page = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.alnevia.webpage.WebActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    /**
     * Runs the main looper until screen's list shows its end, and a while on; then counts the
     * stand-in's answers to the requests that begin with asked.
     */
    public static long awaitListEnd(android.app.Activity screen, String asked) throws InterruptedException {
        await(() -> screen.findViewById(com.funnypuri.client.R.id.load_more_load_end_view) != null
                && screen.findViewById(com.funnypuri.client.R.id.load_more_load_end_view).isShown());
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            HostApplication.server.awaitQuiet(25, 500);
        }
        return HostApplication.server.log().stream().filter(line -> line.startsWith(asked)).count();
    }

    /**
     * Forgets the session that an earlier test left in the process (AccountManager2 and the
     * quick-login number outlive a test's application), as a first start has none.
     */
    public static void signOut() throws InterruptedException {
        // A sign-in sends the push token; its answer is taken on the main looper, and until then
        // FCMPushManager lets no other token upload through. Let it arrive before the test ends.
        for (int i = 0; i < 200 && !FCMPushManager.INSTANCE.getCanUploadToken$client(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        AccountManager2 session = AccountManager2.getInstance();
        session.updateAccount(null);
        session.accountId = null;
        session.loginListener = null;
        session.resetLoginState();
        LoginAccountCache.INSTANCE.getCache().remove("phone");
    }

    /** Signs in with the number ("+91 98…"), its code verified; the server's user row. */
    public static JsonObject withPhone(String phone) throws InterruptedException {
        signOut();
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone.replace(" ", ""));
        code.addProperty("code", "0000");
        code.addProperty("time", System.currentTimeMillis());
        code.addProperty("verified", true);
        HostApplication.server.store.add("codes", code);
        AccountManager2.getInstance().loginWithToken(PhoneAccountManager.createPhoneAccount(phone), null, true);
        await(() -> AccountManager2.getInstance().isLoggedIn());
        return HostApplication.server.store.find("users", "id", AccountManager2.getInstance().getUserId());
    }
}
