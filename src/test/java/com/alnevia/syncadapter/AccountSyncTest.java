/*
 * Checks that the app's start adds exactly one account of type com.funnypuri.client.sync with a
 * periodic sync, and that the authenticator and sync services return the binders the system asks
 * for. The start is driven by advancing the main looper. The test then polls for the account,
 * because the task runs on a background executor.
 */
package com.alnevia.syncadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;

import app.account.sync.SyncAccountTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountSyncTest {

    @Test
    public void theStartAddsTheSyncAccountOnceAndTheServicesAnswerTheSystem() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.get(application);
        // The start posts the account task 2 s on; it runs on the background executor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Polls up to 100 times at 50 ms, about 5 s, for the background task to add the account.
        for (int i = 0; i < 100 && accounts.getAccountsByType("com.funnypuri.client.sync").length == 0; i++) {
            Thread.sleep(50);
        }
        // A second run finds the account and adds none.
        new SyncAccountTask(application).run();

        Account[] added = accounts.getAccountsByType("com.funnypuri.client.sync");
        assertEquals(1, added.length);
        // 21600 s is a six-hour period for the provider's periodic sync.
        assertEquals(21600L, ContentResolver.getPeriodicSyncs(added[0], "com.funnypuri.client.sync.provider").get(0).period);

        Intent authenticate = new Intent("android.accounts.AccountAuthenticator");
        // The interface descriptors show that onBind returns the account authenticator binder here
        // and the sync adapter binder below.
        assertEquals("android.accounts.IAccountAuthenticator", Robolectric.buildService(AuthenticatorService.class, authenticate)
                .create().get().onBind(authenticate).getInterfaceDescriptor());
        Intent sync = new Intent("android.content.SyncAdapter");
        assertEquals("android.content.ISyncAdapter", Robolectric.buildService(SyncService.class, sync)
                .create().get().onBind(sync).getInterfaceDescriptor());
    }
}
