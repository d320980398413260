/*
 * Zero-argument Kotlin function that, when invoked, asks the effect activity to update its sticker
 * red dot and returns Unit; BrataTroHintTask wraps it in the listener it sets on its scale
 * animation.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

public final class AnimationEndCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BrataTroHintTask hintTask;

    public AnimationEndCallback(BrataTroHintTask brataTroHintTask) {
        super(0);
        this.hintTask = brataTroHintTask;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(35060);
        AppMethodBeat.i(35063);
        // The activity is reached through the hint task and then its toast task, so this callback
        // only works when built from a BrataTroHintTask that holds a DeleteToastTask.
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.hintTask.toastTask.activity;
        int mode = 0;
        AppMethodBeat.i(37778);
        videoEffectTeltaLioActivity.updateStickerRedDot();
        AppMethodBeat.o(37778);
        AppMethodBeat.o(35063);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(35060);
        return unit;
    }
}
