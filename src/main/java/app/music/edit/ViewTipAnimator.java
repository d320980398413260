/*
 * Animates a tip view with a repeating back-and-forth slide and a delayed fade, then hides it.
 * animateTip builds a two-part AnimationSet, attaches HideOnAnimationEnd and posts a
 * StartAnimationRunnable to the view. shake is the static entry point and uses ten repeats with a
 * five-second fade delay. The class also keeps, in static state, a lazily built prefs object from
 * BeautyTipProvider and a shared tip string.
 */
package app.music.edit;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTipAnimator {
    public static final ViewTipAnimator INSTANCE;
    /**
     * Built on the first getTipConfig call and reused after that; kotlin lazy with no mode
     * argument initializes under synchronization.
     */
    public static final Lazy tipLazy;
    /**
     * Static and public, so every user of the class shares one value. It starts empty.
     */
    public static String tipText;

    static {
        AppMethodBeat.i(34651);
        INSTANCE = new ViewTipAnimator();
        tipLazy = kotlin.LazyKt.lazy(BeautyTipProvider.INSTANCE);
        tipText = "";
        AppMethodBeat.o(34651);
    }

    public static final void shake(View view, int i) {
        AppMethodBeat.i(34632);
        Intrinsics.checkNotNullParameter(view, "view");
        // With these values the slide runs 11 legs of 500 ms, which is 5500 ms in total. The fade
        // runs from 5000 ms to 5200 ms, inside the last leg.
        INSTANCE.animateTip(view, i, 10, 5000L);
        AppMethodBeat.o(34632);
    }

    public final Prefs getTipConfig() {
        AppMethodBeat.i(34594);
        Prefs prefs = (Prefs) tipLazy.getValue();
        AppMethodBeat.o(34594);
        return prefs;
    }

    public final void setTipText(String text) {
        AppMethodBeat.i(34628);
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        tipText = text;
        AppMethodBeat.o(34628);
    }

    public final void animateTip(View view, int direction, int repeatCount, long fadeDelay) {
        AppMethodBeat.i(34645);
        // Direction: 0 moves up, 1 moves down, 2 moves left, anything else stays in place.
        float dx;
        float dy;
        if (direction == 0) {
            dx = 0.0f;
            dy = -50.0f;
        } else if (direction == 1) {
            dx = 0.0f;
            dy = 50.0f;
        } else if (direction == 2) {
            dx = -50.0f;
            dy = 0.0f;
        } else {
            dx = 0.0f;
            dy = 0.0f;
        }
        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        // The four-float constructor uses absolute offsets in pixels from the view's laid-out
        // position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, dx, 0.0f, dy);
        translateAnimation.setRepeatCount(repeatCount);
        // Every repeat plays back toward the start and the view swings
        // by 50 px.
        translateAnimation.setRepeatMode(Animation.REVERSE);
        // Each leg lasts 500 ms, so a repeatCount of r gives (r + 1) × 500 ms of motion.
        translateAnimation.setDuration(500L);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // The fade waits fadeDelay ms after the set starts, independent of the translation's repeats.
        alphaAnimation.setStartOffset(fadeDelay);
        alphaAnimation.setDuration(200L);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new HideOnAnimationEnd(view));
        view.post(new StartAnimationRunnable(view, animationSet));
        AppMethodBeat.o(34645);
    }
}
