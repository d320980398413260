/*
 * Touch handler for the demo preview. Pressing down fades the fragment's demo scope view in.
 * Lifting or cancelling reports a demo_video event and fades the view out with animation.
 */
package app.video.upload.effects.record;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DemoTouchListener implements View.OnTouchListener {
    public final BaseRecordFragment fragment;

    public DemoTouchListener(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(34753);
        Integer valueOf = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Moves and other actions
        // change nothing, yet true is still returned, so the gesture stays with this view.
        if (valueOf != null && valueOf.intValue() == 0) {
            RecordLayoutHelper.INSTANCE.fadeIn(this.fragment.getDemoScopeView());
        } else if ((valueOf != null && valueOf.intValue() == 1) || (valueOf != null && valueOf.intValue() == 3)) {
            this.fragment.reportEvent("demo_video");
            RecordLayoutHelper.INSTANCE.fadeOut(this.fragment.getDemoScopeView(), false);
        }
        AppMethodBeat.o(34753);
        return true;
    }
}
