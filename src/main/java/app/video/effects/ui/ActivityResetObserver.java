/*
 * Reacts to any LiveData change, ignoring the value, by dropping the activity's makeup selection,
 * refreshing its beauty icon and resetting its AR scene controller, in that order.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

public final class ActivityResetObserver implements androidx.lifecycle.Observer {
    public final VideoEffectTeltaLioActivity activity;

    public ActivityResetObserver(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(46887);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        AppMethodBeat.i(46524);
        // makeupInfo is cleared before setBeautyIcon runs, so any read of it during the icon
        // refresh sees null.
        videoEffectTeltaLioActivity.makeupInfo = null;
        videoEffectTeltaLioActivity.setBeautyIcon();
        videoEffectTeltaLioActivity.arSceneController.reset();
        AppMethodBeat.o(46524);
        AppMethodBeat.o(46887);
    }
}
