/*
 * Drives a guide overlay in which a mask view highlights a target rectangle, and touch and
 * back-key events on it decide what happens next. Each event can forward a click to the target
 * view, report a vertical swipe, or dismiss the overlay. ACTION_DOWN records the start Y and
 * whether the press began inside the target, and ACTION_UP compares the release against both.
 * Dismissal removes the mask from its parent, notifies the callback, then clears every field
 * through reset. After that the instance holds no configuration, items, callback, listener or
 * mask.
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

public class GuideView implements View.OnKeyListener, View.OnTouchListener {
    public Configuration config;
    public GuideCallback callback;

    /**
     * Y of the last ACTION_DOWN; -1 before any press.
     */
    public float downY = -1.0f;
    public GuideItem[] items;

    /**
     * Whether the last press began inside the target rectangle; a click is forwarded only when
     * both press and release are inside.
     */
    public boolean downInTarget = false;
    public MaskView maskView;
    public SwipeListener swipeListener;

    static {
        AppMethodBeat.i(25973);
        AppMethodBeat.o(25973);
    }

    /**
     * Returns without effect when there is no mask or the mask is not attached to a parent.
     */
    public void dismiss() {
        AppMethodBeat.i(25937);
        ViewGroup maskView2 = this.maskView;
        if (maskView2 == null) {
            AppMethodBeat.o(25937);
            return;
        }
        ViewGroup viewGroup = (ViewGroup) maskView2.getParent();
        if (viewGroup == null) {
            AppMethodBeat.o(25937);
            return;
        }
        // Throws NullPointerException when config is null, before the mask is removed.
        Objects.requireNonNull(this.config);
        viewGroup.removeView(maskView2);
        GuideCallback guideCallback = this.callback;
        if (guideCallback != null) {
            guideCallback.onDismiss();
        }
        // Reset runs after the callback is read and invoked, because it nulls the callback field.
        reset();
        AppMethodBeat.o(25937);
    }

    /**
     * Edges count as inside. For a rect with top 100 and bottom 200, y=200 is inside and y=201 is
     * not. Returns false when there is no mask or no target rect.
     */
    public final boolean isInTarget(float x, float y) {
        AppMethodBeat.i(25963);
        MaskView maskView2 = this.maskView;
        if (maskView2 == null || maskView2.getTargetRect() == null) {
            AppMethodBeat.o(25963);
            return false;
        }
        RectF targetRect = this.maskView.getTargetRect();
        boolean z = false;
        if (y >= targetRect.top && y <= targetRect.bottom && x >= targetRect.left && x <= targetRect.right) {
            z = true;
        }
        AppMethodBeat.o(25963);
        return z;
    }

    /**
     * Requires a non-null maskView; dismiss reaches this only after checking it.
     */
    public final void reset() {
        AppMethodBeat.i(25951);
        this.config = null;
        this.items = null;
        this.callback = null;
        this.swipeListener = null;
        this.maskView.removeAllViews();
        this.maskView = null;
        AppMethodBeat.o(25951);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        AppMethodBeat.i(25955);
        // Only the release of Back is handled. It is consumed only when config allows
        // auto-dismiss; otherwise it passes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            Configuration configuration = this.config;
            if (configuration == null || !configuration.autoDismiss) {
                AppMethodBeat.o(25955);
                return false;
            }
            dismiss();
            AppMethodBeat.o(25955);
            return true;
        }
        AppMethodBeat.o(25955);
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(25959);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.downY = motionEvent.getY();
            this.downInTarget = isInTarget(motionEvent.getX(), motionEvent.getY());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // An upward move of more than 30dp from the press reports UP. For example, down at
            // y=500 and up at y=400, where 30dp converts to 90px, gives 100 > 90, so UP. A
            // downward move of the same size reports DOWN.
            if (this.downY - motionEvent.getY() > ((float) DisplayUtils.dpToPx(view.getContext(), 30))) {
                SwipeListener swipeListener2 = this.swipeListener;
                if (swipeListener2 != null) {
                    swipeListener2.onSwipe(SwipeDirection.UP);
                }
            } else if (motionEvent.getY() - this.downY > ((float) DisplayUtils.dpToPx(view.getContext(), 30))) {
                SwipeListener swipeListener3 = this.swipeListener;
                if (swipeListener3 != null) {
                    swipeListener3.onSwipe(SwipeDirection.DOWN);
                }
            }
            // Swipe and click are checked independently, so one release can both report a swipe
            // and forward a click.
            boolean isInTarget = isInTarget(motionEvent.getX(), motionEvent.getY());
            if (this.downInTarget && isInTarget) {
                Configuration targetConfig = this.config;
                if (targetConfig != null) {
                    View targetView = targetConfig.targetView;
                    if (targetView != null) {
                        targetView.performClick();
                    }
                }
            }
            // With autoDismiss on, any release dismisses the overlay, whether or not it landed in
            // the target.
            Configuration configuration = this.config;
            if (configuration != null && configuration.autoDismiss) {
                dismiss();
            }
        }
        AppMethodBeat.o(25959);
        // Returning true for every event, including ACTION_DOWN, keeps this listener receiving the
        // gesture through ACTION_UP.
        return true;
    }
}
