package app.upload.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.VideoSharePopupWindow;

import app.dialog.DismissListener;

/**
 * Clears the window's processFragment once the fragment is destroyed, so no destroyed fragment
 * stays referenced.
 */
public class PopupDismissListener implements DismissListener {
    public final VideoSharePopupWindow window;

    public PopupDismissListener(VideoSharePopupWindow window) {
        this.window = window;
    }

    @Override
    public void onFragmentDestroyed(l.m.a.g fragment) {
        AppMethodBeat.i(33070);
        this.window.processFragment = null;
        AppMethodBeat.o(33070);
    }
}
