/*
 * When the makeup beauty tab is dismissed, marks makeup as no longer showing and then sets the
 * activity's panel-visible flag to false. Both flags are cleared by the same single dismiss event.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.video.upload.effects.beauty.MakeupBeautyTabFragment;

public final class MakeupDismissListener implements MakeupBeautyTabFragment.DismissListener {
    public final VideoEffectTeltaLioActivity activity;

    public MakeupDismissListener(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override // com.alnevia.video.upload.effects.beauty.MakeupBeautyTabFragment.DismissListener
    public void onDismiss() {
        AppMethodBeat.i(34361);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        videoEffectTeltaLioActivity.setMakeupShowing(false);
        videoEffectTeltaLioActivity.setPanelVisible(false);
        AppMethodBeat.o(34361);
    }
}
