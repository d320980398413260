// Stand-in for the Meishe effect SDK (com.meicam.effect.sdk), which the registry does not serve:
// renders effects onto OpenGL textures. There is no GPU renderer here: initialize succeeds, and
// renderEffect reports NvsEffectRenderCore.ERROR_NO_RENDERER so callers keep their own picture.
package com.meicam.effect.sdk;

import com.meicam.sdk.NvsVideoResolution;

import java.util.HashSet;
import java.util.Set;

public class NvsEffectRenderCore {
    static final int ERROR_NO_RENDERER = 1;

    private boolean initialized;
    private final Set<NvsEffect> effectsWithResources = new HashSet<>();

    NvsEffectRenderCore() {
    }

    public boolean initialize() {
        initialized = true;
        return true;
    }

    /** Returns 0 when the effect was drawn into outputTexture; here always ERROR_NO_RENDERER. */
    public int renderEffect(NvsEffect effect, int inputTexture, NvsVideoResolution resolution, int outputTexture,
                            long timestamp, int flags) {
        if (initialized && effect != null) {
            effectsWithResources.add(effect);
        }
        return ERROR_NO_RENDERER;
    }

    public void clearEffectResources(NvsEffect effect) {
        effectsWithResources.remove(effect);
    }

    public void clearCacheResources() {
        effectsWithResources.clear();
    }

    public void cleanUp() {
        effectsWithResources.clear();
        initialized = false;
    }
}
