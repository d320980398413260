package com.mi.globalTrendNews.syncadapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.news.core.sync.AccountAuthenticator;

/**
 * A bound Service that instantiates the authenticator
 * when started.
 */
public class AuthenticatorService extends Service {
    public AccountAuthenticator authenticator;

    /**
     * When the system binds to this Service to make the RPC call
     * return the authenticator's IBinder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // onBind always runs after onCreate in the Service lifecycle, so authenticator is set by
        // the time the system binds.
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        // Create a new authenticator object
        authenticator = new AccountAuthenticator(this);
    }
}
