/*
 * Runs a guide overlay drawn by a MaskView and turns its input into swipe callbacks, clicks passed
 * on to a highlighted target view, and dismissal. onTouch pairs each ACTION_DOWN with the next
 * ACTION_UP through downY and downInTarget. isInsideTarget tests points against the mask's target
 * rectangle. dismiss detaches the mask and notifies dismissListener, then reset clears every
 * reference, so a second dismiss returns early.
 */
package app.guide;

import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.guideview.Configuration;
import com.alnevia.guideview.MaskView;

import app.common.util.DisplayUtils;

import java.util.Objects;

public class GuideOverlay implements View.OnKeyListener, View.OnTouchListener {

    public Configuration config;
    public MaskView maskView;
    public GuideListener dismissListener;
    public SwipeListener swipeListener;
    public GuideStep[] steps;

    /**
     * Y of the last ACTION_DOWN. It is -1 until the first one, and reset does not clear it.
     */
    public float downY = -1;
    public boolean downInTarget = false;

    static {
        AppMethodBeat.i(36286);
        AppMethodBeat.o(36286);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        AppMethodBeat.i(36261);
        // Only the release of the back key is handled; its press and every other key return false,
        // so they pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (config != null && config.autoDismiss) {
                dismiss();
                AppMethodBeat.o(36261);
                return true;
            } else {
                // Without autoDismiss the release is left to the host and the overlay stays shown.
                AppMethodBeat.o(36261);
                return false;
            }
        }
        boolean onKey = false;
        AppMethodBeat.o(36261);
        return onKey;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppMethodBeat.i(36267);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downInTarget = isInsideTarget(event.getX(), downY);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: if dpToPx returns 90 and the finger goes down at y=500 and up at y=400,
            // then 500 - 400 = 100 > 90 and UP is reported. A 50 pixel move reports nothing.
            if (downY - event.getY() > DisplayUtils.dpToPx(v.getContext(), 30)) {
                if (swipeListener != null) {
                    swipeListener.onSwipe(SwipeDirection.UP);
                }
            } else if (event.getY() - downY > DisplayUtils.dpToPx(v.getContext(), 30)) {
                if (swipeListener != null) {
                    swipeListener.onSwipe(SwipeDirection.DOWN);
                }
            }

            // The target gets a click only when both the down and the up fall inside its
            // rectangle, so a drag that starts outside and ends inside is not a click.
            boolean upInTarget = isInsideTarget(event.getX(), event.getY());
            if (downInTarget && upInTarget) {
                if (config != null && config.targetView != null) {
                    config.targetView.performClick();
                }
            }
            // Dismissal must come after the swipe and click callbacks, because reset clears
            // swipeListener and config.
            if (config != null && config.autoDismiss) {
                // click anywhere can dismiss
                dismiss();
            }
        }
        AppMethodBeat.o(36267);
        // Returning true consumes every touch, so views beneath the overlay never receive one;
        // moves are not handled at all.
        return true;
    }

    /**
     * The bounds are inclusive on all four edges. With no mask or no target rectangle the result
     * is false.
     */
    public final boolean isInsideTarget(float eventX, float eventY) {
        AppMethodBeat.i(36273);
        boolean result = false;
        if (maskView != null && maskView.getTargetRect() != null) {
            RectF rectF = maskView.getTargetRect();
            if (eventY >= rectF.top && eventY <= rectF.bottom && eventX >= rectF.left && eventX <= rectF.right) {
                result = true;
            }
            AppMethodBeat.o(36273);
            return result;
        }
        AppMethodBeat.o(36273);
        return false;
    }

    public void dismiss() {
        AppMethodBeat.i(36242);
        if (maskView == null) {
            AppMethodBeat.o(36242);
            return;
        }
        // A mask with no parent is not on screen, so there is nothing to remove.
        ViewGroup frameLayout = (ViewGroup) maskView.getParent();
        if (frameLayout == null) {
            AppMethodBeat.o(36242);
            return;
        }
        // Throws NullPointerException when config is null, before the mask is removed.
        Objects.requireNonNull(config);
        frameLayout.removeView(maskView);
        // The listener is called before reset, which would null it.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        reset();
        AppMethodBeat.o(36242);
    }

    /**
     * maskView must be non-null here; dismiss checks this before calling.
     */
    public final void reset() {
        AppMethodBeat.i(36256);
        this.config = null;
        this.steps = null;
        this.dismissListener = null;
        this.swipeListener = null;
        this.maskView.removeAllViews();
        this.maskView = null;
        AppMethodBeat.o(36256);
    }
}
