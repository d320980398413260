/*
 * Hides the activity's brataTroRedDot view and starts a repeating scale pulse on its
 * brataTroButton. A BrataTroAnimEndCallback built from the same activity goes to the animation
 * listener so it runs when the pulse ends. The task touches views directly, so it must run on the
 * main thread.
 */
package app.video.effects.ui;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.norteria.listener.AnimationStarter;
import app.norteria.listener.CallbackAnimationListener;
import app.norteria.listener.SlideStateHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that hides the face sticker red dot and pulses the face sticker button.
 * BrataTroAnimEndCallback runs when the pulse ends.
 */
public final class BrataTroAnimTask implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public BrataTroAnimTask(VideoEffectTeltaLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int defaultIndex = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46889);
        VideoEffectTeltaLioActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ImageView mBrataTroRedDot = this$0.brataTroRedDot;
        // If the red dot field is null, nothing changes. If only the button is null, the dot is
        // already hidden when the exception is thrown.
        if(mBrataTroRedDot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBrataTroRedDot");
            throw null;
        }

        mBrataTroRedDot.setVisibility(View.GONE);
        View mButtonBrataTro = this$0.brataTroButton;
        if(mButtonBrataTro == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButtonBrataTro");
            throw null;
        }

        BrataTroAnimEndCallback animEndCallback = new BrataTroAnimEndCallback(this$0);
        SlideStateHolder instance = SlideStateHolder.INSTANCE;
        AppMethodBeat.i(41875);
        Intrinsics.checkNotNullParameter(animEndCallback, "onEnd");
        // Pulse the face sticker button a few times around its center
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // The first run plus seven repeats in REVERSE mode gives eight legs of 450 ms each: grow
        // to 1.2, shrink, and so on. The eighth leg shrinks, so the pulse ends back at scale 1
        // after about 3.6 s.
        scaleAnimation.setRepeatCount(7);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setDuration(450);
        scaleAnimation.setAnimationListener(new CallbackAnimationListener(animEndCallback));
        // The animation is not started here. An AnimationStarter is posted to the button's message
        // queue, so it starts on a later pass of that queue.
        mButtonBrataTro.post(new AnimationStarter(mButtonBrataTro, scaleAnimation));
        AppMethodBeat.o(41875);
        AppMethodBeat.o(46889);
    }
}
