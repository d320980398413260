/*
 * Runs once as a Runnable in two stages that share the local account b. The first stage looks up
 * or creates the account and leaves it in b, or leaves b null on failure. The second stage runs
 * only when b is non-null: it turns on automatic sync for the provider authority and registers the
 * periodic sync. Each stage catches and logs its own exceptions instead of throwing them.
 */
package app.account.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.PeriodicSync;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import miui.common.log.LogRecorder;

/**
 * Ensures a sync account exists and schedules a periodic sync every six hours.
 */
public final class SyncAccountTask implements Runnable {

    public final Context context;

    public SyncAccountTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        // Nested AppMethodBeat i/o pairs bracket the whole task (39425) and each stage (39416,
        // 39421) for tracing, and each i is closed by an o with the same id.
        AppMethodBeat.i(39425);
        AppMethodBeat.i(39416);
        // Stays null when lookup or creation fails, which makes the second stage log and skip
        // scheduling.
        Account b = null;
        try {
            AccountManager accountManager = (AccountManager) context.getSystemService("account");
            Account[] accounts = accountManager.getAccountsByType("com.funnypuri.client.sync");
            // Reuses the first account of this type, so repeated runs never add a second account.
            if (accounts.length > 0) {
                b = accounts[0];
            } else {
                Account newAccount = new Account("Zili", "com.funnypuri.client.sync");
                // addAccountExplicitly returns false when the account is not added, and b then
                // stays null.
                if (accountManager.addAccountExplicitly(newAccount, null, null)) {
                    LogRecorder.d(3, "AccountHelper", "addAccountExplicitly successfully");
                    b = newAccount;
                } else {
                    LogRecorder.d(6, "AccountHelper", "addAccount fail");
                }
            }
        } catch (Exception e) {
            LogRecorder.d(6, "AccountHelper", "createSyncAccount" + e);
            LogRecorder.d(6, "AccountHelper", "addAccount fail");
        }
        AppMethodBeat.o(39416);
        AppMethodBeat.i(39421);
        if (b == null) {
            LogRecorder.d(6, "AccountHelper", "account is null");
        } else {
            try {
                List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(b, "com.funnypuri.client.sync.provider");
                // Reschedules when nothing is registered or the first entry's period is under
                // 21600 seconds (six hours). For example, a 3600-second entry triggers it, while
                // 21600 or 43200 keeps the existing schedule.
                if (periodicSyncs.isEmpty() || periodicSyncs.get(0).period < 21600L) {
                    ContentResolver.setSyncAutomatically(b, "com.funnypuri.client.sync.provider", true);
                    // The sync is keyed by account, authority and empty extras, so the same key is
                    // used on every run.
                    ContentResolver.addPeriodicSync(b, "com.funnypuri.client.sync.provider", Bundle.EMPTY, 21600L);
                }
            } catch (Exception e) {
                LogRecorder.d(6, "AccountHelper", "addPeriodicSync: " + e);
            }
        }
        AppMethodBeat.o(39421);
        AppMethodBeat.o(39425);
    }
}
