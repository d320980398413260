package app.base.view.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alnevia.view.videoedit.CircleRecordingView;

/**
 * End of the record button's release animation (the button has moved back to where the touch
 * started): the button is redrawn in its settled rest layout.
 */
public final class RecordReleaseListener extends AnimatorListenerAdapter {
    public final CircleRecordingView view;

    public RecordReleaseListener(CircleRecordingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.invalidate();
    }
}
