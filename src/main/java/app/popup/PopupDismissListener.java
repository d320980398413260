/*
 * Dialog dismiss callback that clears the VideoSharePopupWindow's processFragment reference.
 */
package app.popup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.VideoSharePopupWindow;

import app.dialog.BaseDialogFragment;
import app.dialog.DismissListener;

public class PopupDismissListener implements DismissListener {
    public final VideoSharePopupWindow popupWindow;

    public PopupDismissListener(VideoSharePopupWindow videoSharePopupWindow) {
        this.popupWindow = videoSharePopupWindow;
    }

    @Override
    public void onDismiss(BaseDialogFragment fragment) {
        AppMethodBeat.i(23035);
        // The dismissed fragment argument is ignored, so the field is nulled on every dismiss and
        // later reads see no fragment held.
        this.popupWindow.processFragment = null;
        AppMethodBeat.o(23035);
    }
}
