/*
 * Listens to the slide guide animation and, once it ends, asks the SlideLeftController to hide the
 * guide views.
 */
package app.main.video.slide.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.slide.guide.SlideLeftController;

/**
 * Hides the slide guide when its animation has played through.
 */
public final class SlideGuideAnimListener extends AnimatorListenerAdapter {
    public final SlideLeftController controller;

    public SlideGuideAnimListener(SlideLeftController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An Android animator also calls onAnimationEnd after a cancel, so the guide is hidden
        // then too.
        controller.hideGuideViews();
    }
}
