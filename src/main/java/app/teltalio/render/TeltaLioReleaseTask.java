/*
 * Runnable that deletes the render program, releases the effect engine's resources and releases
 * the SurfaceTexture. Unlike the EGL release task, it leaves the EGL context and display
 * untouched.
 */
package app.teltalio.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.veltatix.effect.NvTeltaLio;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

import java.util.Objects;

public final class TeltaLioReleaseTask implements Runnable {
    public final TeltaLioActivity activity;

    public TeltaLioReleaseTask(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override
    public final void run() {
        int i = TeltaLioActivity.INIT_MARKER;
        AppMethodBeat.i(44672);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
        GlRenderState renderState = this.activity.getRenderer();
        Objects.requireNonNull(renderState);
        AppMethodBeat.i(44310);
        int programId = renderState.programId;
        // Resetting programId to -1 after the delete makes a second run skip glDeleteProgram.
        if (programId > 0) {
            GLES20.glDeleteProgram(programId);
        }
        renderState.programId = -1;
        AppMethodBeat.o(44310);
        NvTeltaLio nvTeltaLio = this.activity.teltaLio;
        if (nvTeltaLio != null) {
            nvTeltaLio.releaseResources();
        }

        SurfaceTexture surfaceTexture = this.activity.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        // The field is nulled even when no SurfaceTexture existed, so later code sees no texture
        // and a repeat run releases nothing.
        this.activity.surfaceTexture = null;
        AppMethodBeat.o(44672);
    }
}
