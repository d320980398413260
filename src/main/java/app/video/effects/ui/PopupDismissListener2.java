/*
 * Popup dismiss listener that tells the effect activity its popup is no longer showing, keeping
 * the activity's popup flag in step with the window.
 */
package app.video.effects.ui;

import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final VideoEffectTeltaLioActivity activity;

    public PopupDismissListener2(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void onDismiss() {
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        int state = VideoEffectTeltaLioActivity.STATE_IDLE;
        AppMethodBeat.i(46903);
        Intrinsics.checkNotNullParameter(videoEffectTeltaLioActivity, "this$0");
        // This runs on every dismissal, however the popup was closed, so the flag is reset on each
        // path that closes the window.
        videoEffectTeltaLioActivity.setPopupShowing(false);
        AppMethodBeat.o(46903);
    }
}
