/*
 * Runs a bottom panel that slides in and out by animating its vertical translation between its own
 * height and zero. Calling show() or hide() builds a fresh 300 ms animator, which drives the panel
 * position and reports how many pixels are visible to an optional Listener. Each animator's cancel
 * path runs the same end handling as a normal finish, so an interrupted slide still leaves the
 * panel in its final state. The panel's visibility is the shared state. A finished show makes it
 * VISIBLE and attaches touchListener to the parent; a finished hide makes it INVISIBLE and removes
 * that listener.
 */
package app.ui.slidepanel;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SlidePanel {

    /**
     * The view being moved. Its parent must be a View, because both end handlers cast getParent()
     * to set or clear the touch listener.
     */
    public View panel;

    public SlidePanel(View panel) {
        this.panel = panel;
    }

    /**
     * Receives the slide progress. onOffsetChanged gets the visible height in pixels, from 0 when
     * fully hidden to the panel height when fully shown.
     */
    public interface Listener {
        void onOffsetChanged(float offsetPixel);

        void onShowStart();

        void onHideStart();

        void onHideEnd();
    }

    /**
     * Each call to hide() or show() replaces its animator, and these fields let the other method
     * find and cancel a slide that is still running.
     */
    public ValueAnimator hideAnimator;
    public ValueAnimator showAnimator;
    public Listener listener;
    /**
     * Installed on the parent only while the panel is fully shown, and removed when a hide ends.
     */
    public View.OnTouchListener touchListener;

    /**
     * Visibility alone decides this, so a panel still sliding in counts as shown.
     */
    public boolean isShown() {
        AppMethodBeat.i(23525);
        boolean z = panel.getVisibility() == View.VISIBLE;
        AppMethodBeat.o(23525);
        return z;
    }

    public void show() {
        AppMethodBeat.i(23517);
        // Interrupt a running hide; otherwise nothing to do when already visible
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        } else if (isShown()) {
            AppMethodBeat.o(23517);
            return;
        }

        if (listener != null) {
            listener.onShowStart();
        }

        // Placing the panel a full height down before the animator starts keeps the first frame
        // from drawing it at its old position.
        panel.setTranslationY(panel.getHeight());

        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }

        // The value runs from 1 to 0 and is used as a fraction of the height. With a 400 px panel,
        // 0.25 gives a translation of 100 px and reports 300 px visible.
        showAnimator = ValueAnimator.ofFloat(1, 0);
        showAnimator.setDuration(300);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AppMethodBeat.i(23527);
                float value = (float) animation.getAnimatedValue();
                float offset = value * panel.getHeight();
                panel.setTranslationY(offset);
                if (listener != null) {
                    listener.onOffsetChanged(panel.getHeight() - offset);
                }
                AppMethodBeat.o(23527);
            }
        });
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                AppMethodBeat.i(23505);
                // Visibility is set here rather than in show() itself, so the panel appears
                // together with the first animated frame.
                panel.setVisibility(View.VISIBLE);
                AppMethodBeat.o(23505);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.i(23512);
                // Snapping to 0 ensures the panel is exactly in place after a cancel that stops
                // partway.
                panel.setTranslationY(0);
                if (listener != null) {
                    listener.onOffsetChanged(panel.getHeight());
                    listener.onHideEnd();
                }
                ((View) panel.getParent()).setOnTouchListener(touchListener);
                AppMethodBeat.o(23512);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AppMethodBeat.i(23518);
                // Routing cancel through the end handler gives an interrupted slide the same final
                // translation and touch wiring as a completed one.
                onAnimationEnd(animation);
                AppMethodBeat.o(23518);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showAnimator.start();
        AppMethodBeat.o(23517);
    }

    public void hide() {
        AppMethodBeat.i(23522);
        // Returning here when the panel is already invisible keeps a second hide from firing
        // onHideStart again.
        if (!isShown()) {
            AppMethodBeat.o(23522);
            return;
        }

        if (listener != null) {
            listener.onHideStart();
        }

        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }

        // The value always runs from 0 to 1, so a hide starts from the fully shown position even
        // if the panel was partway through sliding in.
        hideAnimator = ValueAnimator.ofFloat(0, 1);
        hideAnimator.setDuration(300);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AppMethodBeat.i(23528);
                float value = (float) animation.getAnimatedValue();
                float offset = value * panel.getHeight();
                panel.setTranslationY(offset);
                if (listener != null) {
                    listener.onOffsetChanged(panel.getHeight() - offset);
                }
                AppMethodBeat.o(23528);
            }
        });
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.i(23506);
                panel.setTranslationY(panel.getHeight());
                if (listener != null) {
                    listener.onOffsetChanged(0);
                    listener.onHideEnd();
                }
                // INVISIBLE keeps the panel's layout space, so its height stays available to the
                // next show().
                panel.setVisibility(View.INVISIBLE);
                ((View) panel.getParent()).setOnTouchListener(null);
                AppMethodBeat.o(23506);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AppMethodBeat.i(23511);
                onAnimationEnd(animation);
                AppMethodBeat.o(23511);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator.start();
        AppMethodBeat.o(23522);
    }
}
