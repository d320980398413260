/* Stand-in for Google Play Core (com.google.android.play:core, not served by the registry): one manager per process. */
package com.google.android.play.core.splitinstall;

import android.content.Context;

import java.util.Collections;

public class SplitInstallManagerFactory {
    private static SplitInstallManager instance;

    public static synchronized SplitInstallManager create(Context context) {
        if (instance == null) {
            // The video engine's module ("veltatix_so", the library com.meicam.sdk loads) is built
            // in here: the engine's stand-in (stubs/com/meicam) stands for it.
            instance = new SplitInstallManager(Collections.singleton("veltatix_so"));
        }
        return instance;
    }
}
