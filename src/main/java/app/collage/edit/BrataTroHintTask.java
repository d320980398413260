/*
 * Runnable that hides the activity's red-dot image and then pulses the BrataTro button with a
 * repeating scale animation. An AnimationEndCallback is wrapped in the listener set on that
 * animation, which links the pulse to the sticker red-dot update. DeleteToastTask schedules this
 * task 3000 ms after its toast.
 */
package app.collage.edit;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.slide.guide.SlideGuideManager;
import app.slide.guide.ViewAnimationStarter;

public final class BrataTroHintTask implements Runnable {
    public final DeleteToastTask toastTask;

    public BrataTroHintTask(DeleteToastTask deleteToastTask) {
        this.toastTask = deleteToastTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(34058);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.toastTask.activity;
        int mode = 0;
        AppMethodBeat.i(37801);
        ImageView imageView = videoEffectTeltaLioActivity.mBrataTroRedDot;
        // If the view was never set, Kotlin's uninitialized-property exception is thrown and
        // nothing is hidden or animated.
        if (imageView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBrataTroRedDot");
            throw null;
        }
        AppMethodBeat.o(37801);
        imageView.setVisibility(View.GONE);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity2 = this.toastTask.activity;
        AppMethodBeat.i(37807);
        View view = videoEffectTeltaLioActivity2.mButtonBrataTro;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mButtonBrataTro");
            throw null;
        }
        AppMethodBeat.o(37807);
        AnimationEndCallback animationEndCallback = new AnimationEndCallback(this);
        SlideGuideManager guideMode = SlideGuideManager.INSTANCE;
        AppMethodBeat.i(32926);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animationEndCallback, "onEnd");
        // Scales from 1.0 to 1.2 on both axes with pivot type 1, which is relative to the view
        // itself, at 0.5, so the button grows around its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.5f);
        // Repeat count 7 gives 8 runs of 450 ms in REVERSE mode: four grow-and-shrink cycles
        // lasting 3.6 s, ending back at scale 1.0.
        scaleAnimation.setRepeatCount(7);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setDuration(450L);
        scaleAnimation.setAnimationListener(new app.slide.guide.AnimationEndCallback(animationEndCallback));
        // The animation goes onto the view's message queue instead of starting inline.
        view.post(new ViewAnimationStarter(view, scaleAnimation));
        AppMethodBeat.o(32926);
        AppMethodBeat.o(34058);
    }
}
