/*
 * Popup-window dismiss listener that sets the activity's panel-visible flag to false. The flag is
 * cleared whenever the popup is dismissed, whether by the user or from code.
 */
package app.collage.edit;

import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final VideoEffectTeltaLioActivity activity;

    public PopupDismissListener(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        AppMethodBeat.i(34795);
        this.activity.setPanelVisible(false);
        AppMethodBeat.o(34795);
    }
}
