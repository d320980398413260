package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

/** Stand-in for the mediation SDK's scene lookup: a placement's scene by name, or null. */
public final class SceneUtil {
    private SceneUtil() {
    }

    public static Scene getScene(Placement placement, String sceneName) {
        if (placement == null || sceneName == null) {
            return null;
        }
        return placement.getScenes().get(sceneName);
    }
}
