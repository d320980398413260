/*
 * Click listener that closes a VideoPublishPreviewActivity. Types 0 and 1 both finish the activity
 * and then report the click to SensorsDataAutoTrackHelper, differing only in their trace ids, and
 * any other type throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoPublishPreviewActivity;

public final class VideoPublishPreviewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public VideoPublishPreviewClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(37425);
                ((VideoPublishPreviewActivity) this.target).finish();
                // Tracking runs after finish(), which only schedules the activity to close, so the
                // clicked view is still usable here.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(37425);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(38030);
        ((VideoPublishPreviewActivity) this.target).finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(38030);
    }
}
