/*
 * Stores each CommercialData value from LiveData into the preview activity's intentData2.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

public final class CommercialDataObserver implements androidx.lifecycle.Observer<Object> {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public CommercialDataObserver(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(34398);
        // A value of another type throws ClassCastException, while null passes the cast and
        // reaches the setter as null.
        this.activity.intentData2.setMCommercialData((CommercialData) obj);
        AppMethodBeat.o(34398);
    }
}
