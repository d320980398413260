// Stand-in for the game platform's Google advertising id lookup (a Google Play services client):
// there are no Play services here, so the lookup fails as it does on a device without them, and
// the platform goes on with no ad id.
package com.cocos.vs.core.utils;

import android.content.Context;
import android.os.RemoteException;

public class AdvertisingIdClient {
    public static String getGoogleAdId(Context context) throws RemoteException, InterruptedException {
        throw new IllegalStateException("Google Play services not available");
    }
}
