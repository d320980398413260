package com.zeus.gmc.sdk.mobileads.mintmediation.utils.device;

import android.content.Context;

/**
 * Stand-in for the mediation SDK's reader of the Google advertising id. Google Play services is not
 * on this machine, so there is no id and the listener is never called.
 */
public final class AdvertisingIdClient {
    public interface OnGaidListener {
        void onGaid(String gaid);
    }

    private AdvertisingIdClient() {
    }

    public static void getGaid(Context context, OnGaidListener listener) {
    }
}
