/*
 * Runnable that applies the effect activity's current filter, read from filterKey at the moment
 * the task runs rather than when it is created.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FilterApplyTask implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public FilterApplyTask(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void run() {
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        int state = VideoEffectTeltaLioActivity.STATE_IDLE;
        String filter;
        AppMethodBeat.i(46858);
        Intrinsics.checkNotNullParameter(videoEffectTeltaLioActivity, "this$0");
        String filterKey = videoEffectTeltaLioActivity.filterKey;
        // A null filterKey is passed on as the empty string, so applyFilter always gets a non-null
        // key. The second argument is the same fixed label on every call.
        if (filterKey == null) {
            filter = "";
        } else {
            filter = filterKey;
        }
        videoEffectTeltaLioActivity.applyFilter(filter, "mmmm_Filter");
        AppMethodBeat.o(46858);
    }
}
