/*
 * The constructor routes touches from the handle view, or the panel itself when there is none,
 * into onTouch, and gives a global layout listener on the panel a SetupRunnable for this
 * controller. Until finishSetup runs, expand and collapse only record the wanted state and touches
 * pass through. Every move, whether dragged, animated or immediate, goes through setTranslation,
 * which writes config.slideOffset and tells the listeners; settle then turns the final position
 * into config.state and hides the view when it is out.
 */
package slideup;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slides a panel (the config's target view) in from one edge and out again, following the finger
 * or animating by itself. Its listeners hear how far it is out (0 fully shown, 100 hidden) and
 * when it appears or goes. The panel takes its size on its first layout and then shows in the
 * config's start state.
 */
public class SlideListeners implements View.OnTouchListener, ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener, TouchCallback {

    /** A listener of a slide panel. */
    public interface SlideListener {
        /** @param offset how far the panel is hidden, from 0 (shown) to 100 (hidden) */
        default void onOffsetChanged(float offset) {
        }

        /** @param visibility View.VISIBLE when the panel appears, View.GONE when it has gone */
        default void onVisibilityChanged(int visibility) {
        }
    }

    /**
     * SHOWED means the panel rests at translation 0; before setup it holds the state finishSetup
     * will apply.
     */
    public enum SlideState {
        HIDDEN,
        SHOWED
    }

    /**
     * Shared with the caller: this class writes state and slideOffset into it and reads enabled,
     * gravity, the views and the listeners.
     */
    public final SlideUpConfig config;
    /**
     * Not assigned in this class; hiddenOffset reads width and height, so while they are 0 the
     * hidden position is 0 too.
     */
    public int height;
    public int width;
    public SlideAnimator slideAnimator;
    public VerticalTouchHandler verticalTouchHandler;
    public HorizontalTouchHandler horizontalTouchHandler;
    public boolean setUp;
    /**
     * The translation when the finger went down; each move adds the finger's displacement since
     * then to it.
     */
    private float dragStart;

    public SlideListeners(SlideUpConfig config) {
        this.config = config;
        View touchView = config.handleView != null ? config.handleView : config.targetView;
        touchView.setOnTouchListener(this);
        config.targetView.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(config.targetView, new SetupRunnable(this)));
    }

    private boolean isHorizontal() {
        // Only exact START or END count; any other gravity value, a combined one included, is
        // treated as vertical.
        return config.gravity == Gravity.START || config.gravity == Gravity.END;
    }

    /** The translation at which the panel is fully out of sight. */
    private float hiddenOffset() {
        // Example: END with width 300 gives 300, so hidden means shifted fully right; BOTTOM and
        // any unmatched gravity use plus height.
        switch (config.gravity) {
            case Gravity.START:
                return -width;
            case Gravity.END:
                return width;
            case Gravity.TOP:
                return -height;
            default:
                return height;
        }
    }

    private float translation() {
        return isHorizontal() ? config.targetView.getTranslationX() : config.targetView.getTranslationY();
    }

    private void setTranslation(float value) {
        if (isHorizontal()) {
            config.targetView.setTranslationX(value);
        } else {
            config.targetView.setTranslationY(value);
        }
        float hidden = hiddenOffset();
        // Percentage hidden: with a hidden offset of -400, a translation of -100 gives 25; a zero
        // hidden offset reports 100.
        config.slideOffset = hidden == 0 ? 100f : Math.abs(value / hidden) * 100f;
        for (SlideListener listener : config.stateListeners) {
            listener.onOffsetChanged(config.slideOffset);
        }
    }

    private void setVisibility(int visibility) {
        if (config.targetView.getVisibility() == visibility) {
            return;
        }
        config.targetView.setVisibility(visibility);
        for (SlideListener listener : config.stateListeners) {
            listener.onVisibilityChanged(visibility);
        }
    }

    public static void initHorizontal(SlideListeners controller) {
        controller.horizontalLimits();
    }

    public static void initVertical(SlideListeners controller) {
        controller.verticalLimits();
    }

    private void horizontalLimits() {
        float hidden = hiddenOffset();
        if (horizontalTouchHandler != null) {
            // The range spans 0 and the hidden offset whatever its sign: START with width 200
            // gives -200 to 0.
            horizontalTouchHandler.minOffset = Math.min(0, hidden);
            horizontalTouchHandler.maxOffset = Math.max(0, hidden);
        }
    }

    private void verticalLimits() {
        float hidden = hiddenOffset();
        if (verticalTouchHandler != null) {
            verticalTouchHandler.minOffset = Math.min(0, hidden);
            verticalTouchHandler.maxOffset = Math.max(0, hidden);
        }
    }

    /** Called once the panel has its size: it takes its start state at once. */
    public void finishSetup() {
        setUp = true;
        if (isHorizontal()) {
            horizontalLimits();
        } else {
            verticalLimits();
        }
        // Applies the state recorded by expand or collapse calls made before setup, without
        // animating.
        if (config.state == SlideState.SHOWED) {
            expand(true);
        } else {
            collapse(true);
        }
    }

    public boolean isExpanded() {
        return config.state == SlideState.SHOWED;
    }

    /** Slides the panel fully in; immediately skips the animation. */
    public void expand(boolean immediately) {
        moveTo(0f, immediately);
    }

    /** Slides the panel fully out; immediately skips the animation. */
    public void collapse(boolean immediately) {
        moveTo(hiddenOffset(), immediately);
    }

    private void moveTo(float target, boolean immediately) {
        // Before setup the target only chooses the state finishSetup will apply later; exact 0
        // means shown.
        if (!setUp) {
            config.state = target == 0f ? SlideState.SHOWED : SlideState.HIDDEN;
            return;
        }
        if (slideAnimator != null) {
            // A running slide is stopped first so its frames can't overwrite this move.
            slideAnimator.cancel();
        }
        if (immediately || slideAnimator == null) {
            // Made visible first so a move out of the hidden state is drawn; settle hides it again
            // when the target is not 0.
            setVisibility(View.VISIBLE);
            setTranslation(target);
            settle(target);
        } else {
            // Starts from wherever the panel is now, even mid-drag; this class's onAnimationEnd
            // records the resulting state.
            slideAnimator.animateTo(translation(), target);
        }
    }

    private void settle(float target) {
        // Only exactly 0 counts as shown; any other value records HIDDEN and hides the view.
        if (target == 0f) {
            config.state = SlideState.SHOWED;
        } else {
            config.state = SlideState.HIDDEN;
            setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false while disabled or before setup leaves the touch to the view's other
        // handlers.
        if (!config.enabled || !setUp) {
            return false;
        }
        boolean horizontal = isHorizontal();
        TouchHandler handler = horizontal ? horizontalTouchHandler : verticalTouchHandler;
        if (handler == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.downRawX = event.getRawX();
                handler.downRawY = event.getRawY();
                // A drag begun during a slide carries on from the current position, and the slide
                // is cancelled.
                dragStart = translation();
                if (slideAnimator != null) {
                    slideAnimator.cancel();
                }
                // Consuming DOWN is what lets the later MOVE and UP events of this gesture reach
                // this listener.
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (horizontal) {
                    horizontalTouchHandler.updateHorizontalDirection(event);
                } else {
                    verticalTouchHandler.updateVerticalDirection(event);
                }
                float delta = horizontal ? event.getRawX() - handler.downRawX : event.getRawY() - handler.downRawY;
                // Clamped to the limits: with -200 to 0, dragStart -50 and delta -300 give -200.
                float value = Math.max(handler.minOffset, Math.min(handler.maxOffset, dragStart + delta));
                handler.currentOffset = value;
                setVisibility(View.VISIBLE);
                setTranslation(value);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float hidden = hiddenOffset();
                boolean towardHidden;
                if (horizontal) {
                    // A positive hidden offset (END) means a rightward move hides; a negative one
                    // (START) means a leftward one, and the vertical case below maps BOTTOM and
                    // TOP the same way.
                    towardHidden = hidden > 0 ? horizontalTouchHandler.movedRight : horizontalTouchHandler.movedLeft;
                } else {
                    towardHidden = hidden > 0 ? verticalTouchHandler.movedDown : verticalTouchHandler.movedUp;
                }
                // A release past half way goes on to the side it is nearer when the finger did
                // not clearly move either way.
                boolean moved = horizontal ? (horizontalTouchHandler.movedLeft || horizontalTouchHandler.movedRight)
                        : (verticalTouchHandler.movedUp || verticalTouchHandler.movedDown);
                if (!moved) {
                    towardHidden = Math.abs(translation()) > Math.abs(hidden) / 2f;
                }
                if (towardHidden) {
                    collapse(false);
                } else {
                    expand(false);
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each animated frame goes through setTranslation, so listeners get every offset on the
        // way.
        setTranslation((Float) animation.getAnimatedValue());
    }

    @Override
    public void onAnimationStart(Animator animation) {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (slideAnimator != null) {
            // The animator's current value is taken as the end position; exact 0 records SHOWED,
            // anything else hides.
            settle(slideAnimator.currentValue);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
