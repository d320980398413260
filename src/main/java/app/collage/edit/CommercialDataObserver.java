/*
 * Pushes each CommercialData value delivered through the ChangeListener callback into the
 * commercialView of the held preview activity. The cast in onChanged assumes every delivered
 * object is a CommercialData, and a null activity makes requireNonNull throw before any view is
 * touched.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import java.util.Objects;

import app.common.observer.ChangeListener;

public final class CommercialDataObserver implements ChangeListener {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public CommercialDataObserver(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoEffectTeltaLioPreviewActivity activity = this.activity;
        CommercialData data = (CommercialData) obj;
        Objects.requireNonNull(activity);
        AppMethodBeat.i(24082);
        activity.commercialView.setMCommercialData(data);
        AppMethodBeat.o(24082);
    }
}
