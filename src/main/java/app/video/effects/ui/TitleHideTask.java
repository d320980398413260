/*
 * Runnable that plays the upgrade_dialog_out animation on the activity's title text view unless
 * that view is already GONE. A TitleAnimationListener built with the activity is attached to the
 * animation, so its callbacks run as the animation plays.
 */
package app.video.effects.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

public final class TitleHideTask implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public TitleHideTask(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(46864);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        // A title that is already gone is left alone, and the early return closes
        // the trace first.
        if (videoEffectTeltaLioActivity.mTitleTextView.getVisibility() == View.GONE) {
            AppMethodBeat.o(46864);
            return;
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(videoEffectTeltaLioActivity.mTitleTextView.getContext(), R.anim.upgrade_dialog_out);
        // The listener is set before startAnimation so it is in place when the animation begins.
        loadAnimation.setAnimationListener(new TitleAnimationListener(videoEffectTeltaLioActivity));
        videoEffectTeltaLioActivity.mTitleTextView.startAnimation(loadAnimation);
        AppMethodBeat.o(46864);
    }
}
