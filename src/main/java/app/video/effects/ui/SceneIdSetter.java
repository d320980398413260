/*
 * Holds a capture effect and a scene id, and when run writes the id into the effect's "Scene Id"
 * string parameter.
 */
package app.video.effects.ui;

import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFx;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SceneIdSetter implements Runnable {
    public final NvsCaptureVideoFx fx;
    public final String sceneId;

    public SceneIdSetter(NvsCaptureVideoFx fx, String sceneId) {
        this.fx = fx;
        this.sceneId = sceneId;
    }

    @Override
    public final void run() {
        int defaultIndex = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46898);
        NvsFx it = fx;
        String scene_id = sceneId;
        // A null effect throws here before any write. A null sceneId is passed to setStringVal
        // unchecked.
        Intrinsics.checkNotNullParameter(it, "$it");
        it.setStringVal("Scene Id", scene_id);
        AppMethodBeat.o(46898);
    }
}
