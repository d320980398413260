package com.news.app.push;

import android.os.Build;

/** Which push services the device offers; OPPO's (Heytap) push runs on OPPO, realme and OnePlus. */
public final class PushTopicManager {
    private static final PushTopicManager INSTANCE = new PushTopicManager();

    public final boolean opushSupported;

    private PushTopicManager() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        opushSupported = maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus");
    }

    public static PushTopicManager getInstance() {
        return INSTANCE;
    }
}
