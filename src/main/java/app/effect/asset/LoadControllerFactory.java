/*
 * Kotlin Function0 that returns the EffectAssetManager singleton. AssetLoadController hands
 * INSTANCE to lazy, so the manager is looked up on the first getController call and not when the
 * controller is built.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadControllerFactory extends Lambda<EffectAssetManager> implements Function0<EffectAssetManager> {
    public static final LoadControllerFactory INSTANCE;

    @Override
    public EffectAssetManager invoke() {
        AppMethodBeat.i(36103);
        AppMethodBeat.i(36105);
        EffectAssetManager manager = EffectAssetManager.getInstance();
        AppMethodBeat.o(36105);
        AppMethodBeat.o(36103);
        return manager;
    }

    static {
        AppMethodBeat.i(36109);
        INSTANCE = new LoadControllerFactory();
        AppMethodBeat.o(36109);
    }

    public LoadControllerFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }
}
