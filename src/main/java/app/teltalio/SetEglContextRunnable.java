/*
 * Hands a video encoder to the activity. If the activity already has an EGL context, it first
 * attaches that context, its version and the encoder's input surface to the encoder's render
 * handler, so the handler can draw into the encoder. The whole step runs under this runnable's own
 * monitor.
 */
package app.teltalio;

import android.opengl.EGLContext;

import app.teltalio.render.codec.VideoEncoder;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

public final class SetEglContextRunnable implements Runnable {
    public final TeltaLioActivity activity;
    public final VideoEncoder renderer;

    public SetEglContextRunnable(TeltaLioActivity activity, VideoEncoder videoEncoder) {
        this.activity = activity;
        renderer = videoEncoder;
    }

    @Override
    public void run() {
        AppMethodBeat.i(35109);
        try {
            synchronized (this) {
                // An EGL version of zero or less means no usable context yet, so the handler is
                // left alone. The encoder is still stored on the activity below, even when it is
                // null.
                if (renderer != null && activity.eglVersion > 0) {
                    final EGLContext eglContext = activity.eglContext;
                    AppMethodBeat.i(23428);
                    if (renderer.renderHandler != null) {
                        renderer.renderHandler.setEglContext(eglContext, activity.eglVersion, renderer.inputSurface, true);
                    }
                    AppMethodBeat.o(23428);
                }
                activity.videoEncoder = renderer;
            }
        } finally {
            AppMethodBeat.o(35109);
        }
    }
}
