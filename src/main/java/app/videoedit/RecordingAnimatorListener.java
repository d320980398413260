/*
 * Reports the end of a recording circle's animation to the view's listener at most once while the
 * view's animationEnded flag stays true.
 */
package app.videoedit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.videoedit.CircleRecordingView;

public class RecordingAnimatorListener extends AnimatorListenerAdapter {
    public final CircleRecordingView view;

    public RecordingAnimatorListener(CircleRecordingView circleRecordingView) {
        this.view = circleRecordingView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(36902);
        super.onAnimationEnd(animator);
        // onAnimationEnd also runs after a cancel, so the flag keeps the listener from being
        // called again for the same view state.
        if (!this.view.animationEnded) {
            this.view.animationListener.onAnimationFinished();
        }
        this.view.animationEnded = true;
        AppMethodBeat.o(36902);
    }
}
