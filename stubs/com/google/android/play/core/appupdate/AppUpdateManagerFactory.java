/* Stand-in for Google Play Core's in-app update (com.google.android.play:app-update, not served by the registry): one manager per process. */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    private static AppUpdateManager instance;

    public static synchronized AppUpdateManager create(Context context) {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }
}
