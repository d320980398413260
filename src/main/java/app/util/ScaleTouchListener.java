/*
 * Touch listener that gives a view a pressed look. On down it animates both axes to the given
 * scale and alpha to the given value. On up or cancel it animates scale and alpha back to 1 over
 * the same duration. Every event is still passed to the stored view's onTouchEvent, and that
 * return value is what this listener returns, so the view's click handling runs unchanged.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final View view;
    public final float scale;
    public final float alpha;
    public final long duration;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View target = this.view;
        float targetScale = this.scale;
        float targetAlpha = this.alpha;
        long animDuration = this.duration;
        AppMethodBeat.i(52905);
        Intrinsics.checkNotNullParameter(target, "$this_apply");
        // Unmasked actions: secondary-pointer events match neither branch, and the view is left as
        // it is.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                target.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(animDuration).start();
            }
        } else {
            // The same factor goes to both axes. 0.95, for example, gives 95% width and height
            // around the view's pivot.
            target.animate().scaleX(targetScale).scaleY(targetScale).alpha(targetAlpha).setDuration(animDuration).start();
        }
        // Uses the view stored at construction, not the view argument of onTouch.
        boolean onTouchEvent = target.onTouchEvent(motionEvent);
        AppMethodBeat.o(52905);
        return onTouchEvent;
    }

    public ScaleTouchListener(View view, float scale, float alpha, long duration) {
        this.view = view;
        this.scale = scale;
        this.alpha = alpha;
        this.duration = duration;
    }
}
