/*
 * Bound service that gives the system a sync adapter's binder. One AccountSyncAdapter is kept in a
 * static field and is built at most once, under a static lock, in onCreate. onBind then returns
 * that adapter's binder, relying on Android calling onCreate first.
 */
package com.alnevia.syncadapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.sync.AccountSyncAdapter;

public class SyncService extends Service {
    public static final Object lock;

    public static AccountSyncAdapter syncAdapter;

    static {
        AppMethodBeat.i(29383);
        syncAdapter = null;
        lock = new Object();
        AppMethodBeat.o(29383);
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppMethodBeat.i(29380);
        IBinder syncAdapterBinder = syncAdapter.getSyncAdapterBinder();
        AppMethodBeat.o(29380);
        return syncAdapterBinder;
    }

    @Override
    public void onCreate() {
        AppMethodBeat.i(29377);
        try {
            synchronized (lock) {
                // The null check is inside the lock so that a second service instance never
                // replaces the shared adapter.
                if (syncAdapter == null) {
                    syncAdapter = new AccountSyncAdapter(getApplicationContext(), true);
                }
            }
        } catch (Throwable e) {
            // Closes the trace before rethrowing, so entry and exit stay paired when creation
            // fails.
            AppMethodBeat.o(29377);
            throw e;
        }
        AppMethodBeat.o(29377);
    }
}
