package com.ot.pubsub.core;

import com.ot.pubsub.util.Logger2;
import com.ot.pubsub.util.NetworkUtils;

/** Hears of the device's network changes (the dispatcher's timer and uploads follow them). */
public final class UploaderEngine {
    private UploaderEngine() {
    }

    public static void onNetChanged() {
        Logger2.log("UploaderEngine", "network changed, available: " + NetworkUtils.isNetworkAvailable());
    }
}
