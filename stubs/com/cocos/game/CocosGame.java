// Stand-in for the Cocos runtime's entry point (the game engine is not rebuilt): it hands out the
// one runtime of the process (CocosGameRuntime, a plain stand-in) once its storage folders exist.
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

public class CocosGame {
    private static CocosGameRuntime runtime;

    public static void initRuntime(Activity activity, String userId, Bundle options, CocosGameRuntime.RuntimeInitializeListener listener) {
        File appDir = new File(options.getString("rt_storage_path_app", ""));
        if (!appDir.isDirectory() && !appDir.mkdirs()) {
            listener.onFailure(new IllegalStateException("no storage: " + appDir));
            return;
        }
        if (runtime == null) {
            runtime = new CocosGameRuntime(activity.getApplicationContext());
        }
        listener.onSuccess(runtime);
    }
}
