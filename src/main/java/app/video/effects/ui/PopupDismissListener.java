/*
 * Calls setRecordingUiVisible(false) on the activity when the popup is dismissed. The listener
 * keeps a strong reference to the activity for as long as the popup keeps the listener.
 */
package app.video.effects.ui;

import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final VideoEffectTeltaLioActivity activity;

    public PopupDismissListener(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void onDismiss() {
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        int i = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46895);
        Intrinsics.checkNotNullParameter(videoEffectTeltaLioActivity, "this$0");
        videoEffectTeltaLioActivity.setRecordingUiVisible(false);
        AppMethodBeat.o(46895);
    }
}
