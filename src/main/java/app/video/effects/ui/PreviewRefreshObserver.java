/*
 * On any LiveData change, refreshes the preview activity's filter red dot. The value is never
 * read, so null or any type is accepted.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

public class PreviewRefreshObserver implements androidx.lifecycle.Observer<Object> {
    public final VideoEffectTeltaLioPreviewActivity activity;

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(33678);
        AppMethodBeat.i(34495);
        this.activity.updateFilterRedDot();
        AppMethodBeat.o(34495);
        AppMethodBeat.o(33678);
    }
    public PreviewRefreshObserver(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }
}
