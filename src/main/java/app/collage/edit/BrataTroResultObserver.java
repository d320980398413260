/*
 * Observer for an Integer result that resets the effect activity's face-sticker state. It clears
 * the current sticker and puts the default sticker icon back on the BrataTro button. It then drops
 * or blanks the AR scene effect, and finally refreshes the button and the shot type, in that
 * order.
 */
package app.collage.edit;

import android.widget.ImageView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsFx;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import common.core.event.EventBus.ChangeListener;
import app.util.ImageLoadUtils;

import java.util.Objects;

public final class BrataTroResultObserver<T> implements ChangeListener {
    public final VideoEffectTeltaLioActivity activity;

    public BrataTroResultObserver(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override // app.livedata.ChangeListener
    public void onChanged(Object obj) {
        AppMethodBeat.i(37338);
        // The value is cast to Integer and checked for null. A null or non-Integer value throws
        // before any state changes.
        Integer num = (Integer) obj;
        AppMethodBeat.i(37343);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num, "result");
        int intValue = num;
        int mode = 0;
        AppMethodBeat.i(37770);
        Objects.requireNonNull(videoEffectTeltaLioActivity);
        AppMethodBeat.i(37474);
        videoEffectTeltaLioActivity.setCurrentSticker(null);
        AppMethodBeat.i(37538);
        ImageView imageView = videoEffectTeltaLioActivity.mButtonBrataTro;
        if (imageView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mButtonBrataTro");
            throw null;
        }
        ImageLoadUtils.loadResourceWithFade(imageView, R.drawable.ic_nv_face_sticker_default);
        // Result 2 removes the capture effects entirely. Any other value keeps the AR scene effect
        // but sets its "Scene Id" to an empty string, and nothing happens when that effect is
        // absent.
        if (intValue == 2) {
            videoEffectTeltaLioActivity.removeCaptureEffects();
        } else {
            NvsFx nvsFx = videoEffectTeltaLioActivity.getArSceneFx();
            if (nvsFx != null) {
                nvsFx.setStringVal("Scene Id", "");
            }
        }
        // Runs after the effect change, so the button and shot type reflect the cleared sticker.
        videoEffectTeltaLioActivity.updateBrataTroButton();
        AppMethodBeat.o(37538);
        videoEffectTeltaLioActivity.refreshShotType();
        AppMethodBeat.o(37474);
        AppMethodBeat.o(37770);
        AppMethodBeat.o(37343);
        AppMethodBeat.o(37338);
    }
}
