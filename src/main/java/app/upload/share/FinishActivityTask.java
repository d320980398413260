/*
 * Runnable that finishes the given ShareActivity when it runs, so the finish can be posted and
 * deferred rather than done inline.
 */
package app.upload.share;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareActivity;

public final class FinishActivityTask implements Runnable {
    public final ShareActivity activity;

    public FinishActivityTask(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43141);
        Activity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        AppMethodBeat.o(43141);
    }
}
