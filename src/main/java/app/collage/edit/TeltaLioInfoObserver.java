/*
 * Event-bus listener that makes each posted TemplateItem the activity's current item and then
 * applies it.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.effect.asset.TemplateItem;

import common.core.event.EventBus;

public final class TeltaLioInfoObserver implements EventBus.ChangeListener {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public TeltaLioInfoObserver(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = this.activity;
        TemplateItem templateItem = (TemplateItem) obj;
        AppMethodBeat.i(24090);
        // The item is stored first, so applyCurrentItem, which takes no argument, runs with the
        // posted item already on the activity. A null payload is stored and applied as is.
        videoEffectTeltaLioPreviewActivity.currentItem = templateItem;
        videoEffectTeltaLioPreviewActivity.applyCurrentItem();
        AppMethodBeat.o(24090);
    }
}
