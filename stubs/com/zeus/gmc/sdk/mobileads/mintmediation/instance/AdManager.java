package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

/** Stand-in for the mediation SDK's ad manager: only the load trigger types are used here. */
public final class AdManager {
    private AdManager() {
    }

    /** What started a load: the app's call, an init, an interval refresh or a close. */
    public enum LoadType {
        UNKNOWN, MANUAL, INIT, INTERVAL, CLOSE
    }
}
