/*
 * Touch listener that dims a view while it is pressed. On down (action 0) it animates alpha to the
 * configured value. On up (1) or cancel (3) it animates scale and alpha back to 1. Every event is
 * then passed to the stored view's own onTouchEvent, and that result is returned, so the view's
 * normal click handling still runs.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class FadeTouchListener implements View.OnTouchListener {
    public final View view;
    public final float alpha;
    public final long duration;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View target = this.view;
        float targetAlpha = this.alpha;
        long animDuration = this.duration;
        AppMethodBeat.i(52910);
        Intrinsics.checkNotNullParameter(target, "$this_apply");
        // getAction is compared without masking. Secondary-pointer events carry index bits and so
        // match neither branch.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                // Release also sets scale back to 1, which is the same reset ScaleTouchListener
                // uses.
                target.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(animDuration).start();
            }
        } else {
            target.animate().alpha(targetAlpha).setDuration(animDuration).start();
        }
        // Uses the view stored at construction, not the view argument of onTouch.
        boolean onTouchEvent = target.onTouchEvent(motionEvent);
        AppMethodBeat.o(52910);
        return onTouchEvent;
    }

    public FadeTouchListener(View view, float alpha, long duration) {
        this.view = view;
        this.alpha = alpha;
        this.duration = duration;
    }
}
