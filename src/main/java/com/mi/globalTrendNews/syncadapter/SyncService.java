package com.mi.globalTrendNews.syncadapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.news.core.sync.SyncAdapter;

/**
 * Define a Service that returns an IBinder for the
 * sync adapter class, allowing the sync adapter framework to call
 * onPerformSync().
 */
public class SyncService extends Service {
    /**
     * The lock and adapter are static, so every instance of this service in the process shares
     * them. At most one adapter is built here.
     */
    public static final Object syncAdapterLock = new Object();
    public static SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        /*
         * Create the sync adapter as a singleton.
         */
        synchronized (syncAdapterLock) {
            // The null check sits inside the lock so concurrent onCreate calls cannot both build
            // an adapter.
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    /**
     * Return an object that allows the system to invoke
     * the sync adapter.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
