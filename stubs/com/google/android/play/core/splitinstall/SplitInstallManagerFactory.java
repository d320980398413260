/* Stand-in for Google Play Core (com.google.android.play:core, not served by the registry): one manager per process. */
package com.google.android.play.core.splitinstall;

import android.content.Context;

import java.util.Collections;

public class SplitInstallManagerFactory {
    private static SplitInstallManager instance;

    public static synchronized SplitInstallManager create(Context context) {
        if (instance == null) {
            instance = new SplitInstallManager(Collections.emptySet());
        }
        return instance;
    }
}
