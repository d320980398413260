/*
 * Runnable that tears down the activity's GL and EGL objects in a fixed order: it deletes the
 * render program, releases the effect engine's resources, then destroys the EGL context and clears
 * the activity's display and context fields.
 */
package app.teltalio.render;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;

import com.veltatix.effect.NvTeltaLio;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

import java.util.Objects;

public final class TeltaLioEglReleaseTask implements Runnable {
    public final TeltaLioActivity activity;

    public TeltaLioEglReleaseTask(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override
    public final void run() {
        int i = TeltaLioActivity.INIT_MARKER;
        AppMethodBeat.i(44675);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
        GlRenderState renderState = this.activity.getRenderer();
        Objects.requireNonNull(renderState);
        AppMethodBeat.i(44310);
        int programId = renderState.programId;
        // Only a positive id is deleted; resetting it to -1 afterwards makes a second run skip
        // glDeleteProgram.
        if (programId > 0) {
            GLES20.glDeleteProgram(programId);
        }
        renderState.programId = -1;
        AppMethodBeat.o(44310);
        NvTeltaLio nvTeltaLio = this.activity.teltaLio;
        if (nvTeltaLio != null) {
            nvTeltaLio.releaseResources();
        }

        EGLContext eglContext = this.activity.eglContext;
        // The display and context fields are cleared only when a context existed, so a repeat run
        // finds null and leaves them alone.
        if (eglContext != null) {
            EGL14.eglDestroyContext(this.activity.eglDisplay, eglContext);
            this.activity.eglDisplay = null;
            this.activity.eglContext = null;
        }
        AppMethodBeat.o(44675);
    }
}
