/*
 * Touch listener that fades target to pressAlpha on press and animates it back to full opacity and
 * normal scale on release or cancel, taking duration milliseconds each way.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class PressFeedbackListener implements View.OnTouchListener {
    public final View target;
    public final float pressAlpha;
    public final long duration;

    public PressFeedbackListener(View target2, float pressAlpha2, long duration2) {
        this.target = target2;
        this.pressAlpha = pressAlpha2;
        this.duration = duration2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AppMethodBeat.i(44220);
        Intrinsics.checkNotNullExpressionValue(event, "event");
        int action = event.getAction();
        if (action == 0) {
            this.target.animate().alpha(this.pressAlpha).setDuration(this.duration).start();
        } else if (action == 1 || action == 3) {
            this.target.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(this.duration).start();
        }
        // Forwarding to target.onTouchEvent keeps the view's own click handling, and its return
        // value decides whether the event is consumed.
        boolean onTouchEvent = this.target.onTouchEvent(event);
        AppMethodBeat.o(44220);
        return onTouchEvent;
    }
}
