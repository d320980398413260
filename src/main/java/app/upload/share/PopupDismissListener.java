/*
 * Clears the share popup's processFragment reference once the dialog fragment is destroyed, so the
 * window stops holding a destroyed fragment.
 */
package app.upload.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.VideoSharePopupWindow;

import app.dialog.BaseDialogFragment;

public class PopupDismissListener implements BaseDialogFragment.DismissListener {
    public final VideoSharePopupWindow window;

    public PopupDismissListener(VideoSharePopupWindow window) {
        this.window = window;
    }

    @Override
    public void onFragmentDestroyed(androidx.fragment.app.DialogFragment fragment) {
        AppMethodBeat.i(33070);
        this.window.processFragment = null;
        AppMethodBeat.o(33070);
    }
}
