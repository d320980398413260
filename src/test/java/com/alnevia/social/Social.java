package com.alnevia.social;

import static org.junit.Assert.assertTrue;

import com.alnevia.HostApplication;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.account.AccountInfo;
import app.account.AccountManager2;

/** What the social part's tests share: a signed-in sample user, and waiting for the API stand-in's answers. */
public final class Social {
    private Social() {
    }

    /** Signs userId (a user of the sample data) in: a token that the stand-in knows, held by the app's account. */
    public static void signIn(String userId) {
        JsonObject token = new JsonObject();
        token.addProperty("token", "token-" + userId);
        token.addProperty("userId", userId);
        HostApplication.server.store.add("tokens", token);
        AccountInfo account = new AccountInfo();
        account.token = account.ppId = "token-" + userId;
        AccountManager2.getInstance().accountId = userId;
        AccountManager2.getInstance().updateAccount(account);
    }

    /** Runs the main looper until done holds (requests run on their own threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps view a second after whatever came before (rows take no second tap within half a second). */
    public static void tap(android.view.View view) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
    }

    /** The sample user's row in the stand-in's store. */
    public static JsonObject user(String userId) {
        return HostApplication.server.store.find("users", "id", userId);
    }
}
