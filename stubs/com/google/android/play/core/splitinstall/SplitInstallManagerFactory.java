/* Stand-in for Google Play Core (com.google.android.play:core, not served by the registry): one manager per process. */
package com.google.android.play.core.splitinstall;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;

public class SplitInstallManagerFactory {
    private static SplitInstallManager instance;

    public static synchronized SplitInstallManager create(Context context) {
        if (instance == null) {
            // The video engine's module ("veltatix_so", the library com.meicam.sdk loads) and the game
            // runtime's ("cocos_runtime") are built in here: the engines' stand-ins (stubs/com/meicam,
            // stubs/com/cocos/game) stand for them.
            instance = new SplitInstallManager(new HashSet<>(Arrays.asList("veltatix_so", "cocos_runtime")));
        }
        return instance;
    }
}
