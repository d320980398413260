/*
 * Touch listener on the preview. While the activity is not recording, each touch turns
 * previewEnabled off and stores the touch point as an offset from the GL view's centre in
 * faceOffsetX and faceOffsetY. While recording, touches are consumed and change nothing.
 */
package app.teltalio.render;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

public final class TeltaLioTouchListener implements View.OnTouchListener {
    public final TeltaLioActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = TeltaLioActivity.INIT_MARKER;
        AppMethodBeat.i(44649);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
        if (!this.activity.recording) {
            this.activity.previewEnabled = false;
            TeltaLioActivity teltaLioActivity = this.activity;
            float x = motionEvent.getX();
            GLSurfaceView glSurfaceView = this.activity.glView;
            if (glSurfaceView != null) {
                // x is scaled to 0..1 by the view width and shifted so the centre is 0: on a
                // 1000-pixel-wide view, a touch at 750 gives 0.25.
                teltaLioActivity.faceOffsetX = (x / ((float) glSurfaceView.getWidth())) - 0.5f;
                TeltaLioActivity teltaLioActivity2 = this.activity;
                float y = motionEvent.getY();
                GLSurfaceView glSurfaceView2 = this.activity.glView;
                if (glSurfaceView2 != null) {
                    // y is negated so upward is positive: on an 800-pixel-tall view, a touch at
                    // 200 gives -(0.25 - 0.5) = 0.25.
                    teltaLioActivity2.faceOffsetY = -((y / ((float) glSurfaceView2.getHeight())) - 0.5f);
                    AppMethodBeat.o(44649);
                    return true;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mGLView");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mGLView");
            throw null;
        }
        AppMethodBeat.o(44649);
        // Every path returns true, so each event is consumed whether or not it was used.
        return true;
    }

    public TeltaLioTouchListener(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }
}
