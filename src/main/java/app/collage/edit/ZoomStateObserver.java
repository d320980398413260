/*
 * Event-bus listener that ignores the posted value and asks the activity to recompute its zoom
 * state, so any post on its channel, null included, triggers a refresh.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import common.core.event.EventBus;

public class ZoomStateObserver implements EventBus.ChangeListener {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public ZoomStateObserver(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(23499);
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = this.activity;
        AppMethodBeat.i(24156);
        videoEffectTeltaLioPreviewActivity.updateZoomState();
        AppMethodBeat.o(24156);
        AppMethodBeat.o(23499);
    }
}
