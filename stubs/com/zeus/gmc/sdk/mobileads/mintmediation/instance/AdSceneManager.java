package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the mediation SDK's scene manager: counts how often each ad scene is entered. */
public final class AdSceneManager {
    private static final Map<String, Integer> ENTERED = new ConcurrentHashMap<>();

    private AdSceneManager() {
    }

    public static void enterScene(String scene, int count) {
        if (scene == null) {
            return;
        }
        Integer old = ENTERED.get(scene);
        ENTERED.put(scene, (old == null ? 0 : old) + count);
    }
}
