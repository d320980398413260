// Stand-in for the Cocos runtime's entry point (the game engine is not rebuilt): it hands a screen
// a runtime (CocosGameRuntime, a plain stand-in) once its storage folder exists.
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

public class CocosGame {
    public static void initRuntime(Activity activity, String userId, Bundle options, CocosGameRuntime.RuntimeInitializeListener listener) {
        File appDir = new File(options.getString("rt_storage_path_app", ""));
        if (!appDir.isDirectory() && !appDir.mkdirs()) {
            listener.onFailure(new IllegalStateException("no storage: " + appDir));
            return;
        }
        listener.onSuccess(new CocosGameRuntime(activity.getApplicationContext()));
    }
}
