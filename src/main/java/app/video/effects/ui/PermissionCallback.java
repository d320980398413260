/*
 * Closes the VideoEffectTeltaLioActivity as soon as the permission dialog reports a choice, with
 * the same result whether or not permission was granted.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.permission.PermissionDialog;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionCallback implements PermissionDialog.ResultCallback {
    public final VideoEffectTeltaLioActivity activity;

    public PermissionCallback(VideoEffectTeltaLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoiceMade(boolean granted) {
        int defaultIndex = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46909);
        VideoEffectTeltaLioActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // finish is the only action taken, and no other activity state is changed here.
        this$0.finish();
        AppMethodBeat.o(46909);
    }
}
