/*
 * Bound service that gives the system the binder of a StubAuthenticator. The authenticator is
 * created in onCreate, which Android calls before onBind, so onBind can use it directly.
 */
package com.alnevia.syncadapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.sync.StubAuthenticator;

public class AuthenticatorService extends Service {
    public StubAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        AppMethodBeat.i(29369);
        IBinder iBinder = this.authenticator.getIBinder();
        AppMethodBeat.o(29369);
        return iBinder;
    }

    @Override
    public void onCreate() {
        AppMethodBeat.i(29364);
        this.authenticator = new StubAuthenticator(this);
        AppMethodBeat.o(29364);
    }
}
