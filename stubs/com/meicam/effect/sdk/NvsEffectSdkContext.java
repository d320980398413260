// Stand-in for the Meishe effect SDK (com.meicam.effect.sdk), which the registry does not serve:
// the effect engine, which makes render cores.
package com.meicam.effect.sdk;

public class NvsEffectSdkContext {
    public NvsEffectRenderCore createEffectRenderCore() {
        return new NvsEffectRenderCore();
    }
}
