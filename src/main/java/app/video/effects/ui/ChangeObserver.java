/*
 * LiveData observer for the effect activity that turns every change notification into a
 * RefreshTask for that activity, run through ThreadUtils.runOnUiThread.
 */
package app.video.effects.ui;

import app.video.util.ThreadUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeObserver implements androidx.lifecycle.Observer {
    public final VideoEffectTeltaLioActivity activity;

    public ChangeObserver(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        int state = VideoEffectTeltaLioActivity.STATE_IDLE;
        AppMethodBeat.i(46866);
        Intrinsics.checkNotNullParameter(videoEffectTeltaLioActivity, "this$0");
        AppMethodBeat.i(46532);
        // The changed value is not read, so each notification, duplicates included, schedules one
        // refresh of its own.
        ThreadUtils.runOnUiThread(new RefreshTask(videoEffectTeltaLioActivity));
        AppMethodBeat.o(46532);
        AppMethodBeat.o(46866);
    }
}
