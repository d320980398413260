/*
 * Slides a view vertically into and out of its rest position with 300 ms value animators and
 * reports progress to an optional listener. show() places the panel one full height down, makes it
 * visible when the animation starts and drives its translation to zero. hide() drives the
 * translation back to the panel height and then makes it invisible. Visibility doubles as the
 * shown state. Each animator's cancel path runs its end handler, so an interrupted slide still
 * lands at its final position. The parent view receives the stored touch listener only once
 * showing finishes, and loses it when hiding finishes.
 */
package app.ui.slide;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SlidePanel {
    /**
     * Kept so that a later show() or hide() can cancel a slide in progress; hide() replaces it
     * with a new animator on each call.
     */
    public ValueAnimator hideAnimator;
    public SlideListener listener;
    public View panel;
    public ValueAnimator showAnimator;
    /**
     * Installed on the panel's parent view at the end of each show and cleared at the end of each
     * hide, so the parent only handles touches while the panel is up.
     */
    public View.OnTouchListener touchListener;

    /**
     * onSlide receives the visible height in pixels: 0 when the panel is fully hidden, the panel
     * height when it is fully shown.
     */
    public interface SlideListener {
        void onShowStart();

        void onHideStart();

        void onSlide(float f);

        void onSlideEnd();
    }

    public SlidePanel(View panel) {
        this.panel = panel;
    }

    /**
     * Visible counts as shown from the moment a show animation starts until a hide animation ends.
     */
    public boolean isShown() {
        AppMethodBeat.i(33708);
        boolean isShown = this.panel.getVisibility() == View.VISIBLE;
        AppMethodBeat.o(33708);
        return isShown;
    }

    public void show() {
        AppMethodBeat.i(33698);
        // Cancelling a running hide first runs its end handler, which makes the panel invisible,
        // so the show goes on. Otherwise an already visible panel, including one still sliding in,
        // makes this call a no-op.
        if (this.hideAnimator != null && this.hideAnimator.isRunning()) {
            this.hideAnimator.cancel();
        } else if (isShown()) {
            AppMethodBeat.o(33698);
            return;
        }
        if (this.listener != null) {
            this.listener.onShowStart();
        }
        // Starts one full height below its rest position so the panel does not appear in place
        // before the animator's first update.
        this.panel.setTranslationY((float) this.panel.getHeight());
        if (this.showAnimator != null && this.showAnimator.isRunning()) {
            this.showAnimator.cancel();
        }
        this.showAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        this.showAnimator.setDuration(300);
        this.showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AppMethodBeat.i(33707);
                // The fraction runs from 1 to 0 of the current height. With height 400 and
                // fraction 0.25 the translation is 100, and onSlide gets 300 visible pixels.
                float offset = ((Float) animation.getAnimatedValue()).floatValue() * ((float) SlidePanel.this.panel.getHeight());
                SlidePanel.this.panel.setTranslationY(offset);
                if (SlidePanel.this.listener != null) {
                    SlidePanel.this.listener.onSlide(((float) SlidePanel.this.panel.getHeight()) - offset);
                }
                AppMethodBeat.o(33707);
            }
        });
        this.showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                AppMethodBeat.i(33701);
                // Visibility flips here rather than in show(), so isShown() turns true only once
                // the slide actually begins.
                SlidePanel.this.panel.setVisibility(View.VISIBLE);
                AppMethodBeat.o(33701);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AppMethodBeat.i(33713);
                // Cancel shares the end handling so a cut-off slide still snaps fully into place
                // and the listener still gets its closing callbacks.
                onAnimationEnd(animation);
                AppMethodBeat.o(33713);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.i(33709);
                SlidePanel.this.panel.setTranslationY(0);
                if (SlidePanel.this.listener != null) {
                    SlidePanel.this.listener.onSlide((float) SlidePanel.this.panel.getHeight());
                    SlidePanel.this.listener.onSlideEnd();
                }
                ((View) SlidePanel.this.panel.getParent()).setOnTouchListener(SlidePanel.this.touchListener);
                AppMethodBeat.o(33709);
            }
        });
        this.showAnimator.start();
        AppMethodBeat.o(33698);
    }

    public void hide() {
        AppMethodBeat.i(33703);
        // A hidden panel ignores the call, and the listener gets no onHideStart for it.
        if (!isShown()) {
            AppMethodBeat.o(33703);
            return;
        }
        if (this.listener != null) {
            this.listener.onHideStart();
        }
        if (this.hideAnimator != null && this.hideAnimator.isRunning()) {
            this.hideAnimator.cancel();
        }
        this.hideAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.hideAnimator.setDuration(300);
        this.hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AppMethodBeat.i(33711);
                // The fraction runs from 0 to 1, so the translation grows toward the full height
                // and the reported visible height shrinks toward 0.
                float offset = ((Float) animation.getAnimatedValue()).floatValue() * ((float) SlidePanel.this.panel.getHeight());
                SlidePanel.this.panel.setTranslationY(offset);
                if (SlidePanel.this.listener != null) {
                    SlidePanel.this.listener.onSlide(((float) SlidePanel.this.panel.getHeight()) - offset);
                }
                AppMethodBeat.o(33711);
            }
        });
        this.hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AppMethodBeat.i(33695);
                onAnimationEnd(animation);
                AppMethodBeat.o(33695);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.i(33692);
                // Pins the final position and reports 0 visible pixels before the panel becomes
                // invisible, which is what makes isShown() false afterwards.
                SlidePanel.this.panel.setTranslationY((float) SlidePanel.this.panel.getHeight());
                if (SlidePanel.this.listener != null) {
                    SlidePanel.this.listener.onSlide(0.0f);
                    SlidePanel.this.listener.onSlideEnd();
                }
                SlidePanel.this.panel.setVisibility(View.INVISIBLE);
                ((View) SlidePanel.this.panel.getParent()).setOnTouchListener(null);
                AppMethodBeat.o(33692);
            }
        });
        this.hideAnimator.start();
        AppMethodBeat.o(33703);
    }
}
