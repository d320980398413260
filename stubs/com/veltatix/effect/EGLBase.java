/* Stand-in for the EGL helper of the super zoom's GL renderer (RenderHandler's EGLBase, in no file
 * of this app and not served): a renderer, not rebuilt. Only the members RenderHandler calls. It
 * keeps the shared context and the window surface it is given; no EGL display, context or surface
 * is made, so nothing is drawn into the encoder's input surface. */
package com.veltatix.effect;

import android.opengl.EGLContext;

public class EGLBase {
    public final EGLContext sharedContext;
    public final boolean withDepthBuffer;
    public final boolean isRecordable;

    public EGLBase(EGLContext sharedContext, boolean withDepthBuffer, boolean isRecordable) {
        this.sharedContext = sharedContext;
        this.withDepthBuffer = withDepthBuffer;
        this.isRecordable = isRecordable;
    }

    /** A window surface on the Surface, SurfaceTexture or SurfaceHolder given. */
    public EglSurface createFromSurface(Object surface) {
        return new EglSurface(surface);
    }

    public void release() {
    }

    public static class EglSurface {
        public Object surface;
        public long presentationTimeNs;

        EglSurface(Object surface) {
            this.surface = surface;
        }

        public void makeCurrent() {
        }

        /** The time the next swapped frame is presented at. */
        public void presentTime(long timeNs) {
            presentationTimeNs = timeNs;
        }

        public void swap() {
        }

        public void release() {
            surface = null;
        }
    }
}
