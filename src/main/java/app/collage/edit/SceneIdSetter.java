/*
 * Deferred setter: running it writes the stored scene id to the capture effect's "Scene Id"
 * parameter. Both the effect and the id are fixed at construction.
 */
package app.collage.edit;

import com.meicam.sdk.NvsCaptureVideoFx;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SceneIdSetter implements Runnable {
    public final NvsCaptureVideoFx fx;
    public final String sceneId;

    public SceneIdSetter(NvsCaptureVideoFx nvsCaptureVideoFx, String str) {
        this.fx = nvsCaptureVideoFx;
        this.sceneId = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(37143);
        this.fx.setStringVal("Scene Id", this.sceneId);
        AppMethodBeat.o(37143);
    }
}
