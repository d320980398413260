/*
 * Gives a view touch feedback by animating it down on press and back on release. addPressFeedback
 * uses fixed values, shrinking to 85% and fading to 70% opacity over 150 ms, while
 * addScaledPressFeedback lets callers choose them.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class PressEffect {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        AppMethodBeat.i(43889);
        AppMethodBeat.o(43889);
    }

    public static final void addPressFeedback(final View target) {
        AppMethodBeat.i(43872);
        addScaledPressFeedback(target, 0.85f, 0.7f, 150);
        AppMethodBeat.o(43872);
    }

    public static final void addScaledPressFeedback(final View target, final float scale, final float pressAlpha, final long duration) {
        AppMethodBeat.i(43876);
        if (target != null) {
            // Replaces any touch listener already set on target; a null target is ignored.
            target.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent event) {
                    AppMethodBeat.i(43843);
                    Intrinsics.checkNotNullExpressionValue(event, "event");
                    int action = event.getAction();
                    // Action 0 is ACTION_DOWN; 1 (ACTION_UP) and 3 (ACTION_CANCEL) both restore
                    // full size and opacity, so a cancelled gesture does not leave the view
                    // shrunk.
                    if (action == 0) {
                        target.animate().scaleX(scale).scaleY(scale).alpha(pressAlpha).setDuration(duration).start();
                    } else if (action == 1 || action == 3) {
                        target.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(duration).start();
                    }
                    // Passing the event on keeps the view's own click handling working, and its
                    // result decides whether the touch is consumed.
                    boolean onTouchEvent = target.onTouchEvent(event);
                    AppMethodBeat.o(43843);
                    return onTouchEvent;
                }
            });
        }
        AppMethodBeat.o(43876);
    }
}
