/*
 * Records where the user touches the preview as a point relative to its centre, which
 * RecordButtonListener passes to the effect start. The point is frozen while recording.
 */
package app.teltalio;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TeltaLioTouchListener implements View.OnTouchListener {
    public final TeltaLioActivity activity;

    public TeltaLioTouchListener(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(35095);
        if (!this.activity.isRecording) {
            this.activity.isStopPending = false;
            TeltaLioActivity teltaLioActivity = this.activity;
            Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
            // x is normalised to -0.5 to 0.5, and y is also flipped so up is positive. In a
            // 1000×1000 view, a touch at (250, 250) gives touchX −0.25 and touchY 0.25.
            teltaLioActivity.touchX = (motionEvent.getX() / TeltaLioActivity.getPreviewView(this.activity).getWidth()) - 0.5f;
            this.activity.touchY = -((motionEvent.getY() / TeltaLioActivity.getPreviewView(this.activity).getHeight()) - 0.5f);
        }
        AppMethodBeat.o(35095);
        // Returning true consumes every touch, even while recording.
        return true;
    }
}
