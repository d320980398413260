/*
 * Adapts an Animator end callback to a Kotlin zero-argument function, so the stored callback runs
 * when the animation ends.
 */
package app.ad.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Function0 onEnd;
    public final View[] views;

    public AnimatorEndListener(View[] viewArr, Function0 zeroArgFunction) {
        super();
        this.views = viewArr;
        this.onEnd = zeroArgFunction;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(40652);
        // Runs on every end, including one caused by cancel(), because Animator calls
        // onAnimationEnd after onAnimationCancel.
        this.onEnd.invoke();
        AppMethodBeat.o(40652);
    }
}
