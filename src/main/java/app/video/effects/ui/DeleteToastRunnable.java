/*
 * Shows the delete-effect toast for the activity and keeps its handle in touchToast. It then asks
 * the main handler to run a DeleteToastTimeoutTask for the same activity 3000 ms later.
 */
package app.video.effects.ui;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.util.CoroutineUtils;
import app.util.MainHandler;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteToastRunnable implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public DeleteToastRunnable(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void run() {
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        int i = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46891);
        Intrinsics.checkNotNullParameter(videoEffectTeltaLioActivity, "this$0");
        // Each run overwrites touchToast and posts another timeout task, so repeated runs leave
        // several timeout tasks pending at once.
        videoEffectTeltaLioActivity.touchToast = CoroutineUtils.showToast(videoEffectTeltaLioActivity.getString(R.string.effect_delete_toast), 1);
        MainHandler.postDelayed(new DeleteToastTimeoutTask(videoEffectTeltaLioActivity), 3000L);
        AppMethodBeat.o(46891);
    }
}
