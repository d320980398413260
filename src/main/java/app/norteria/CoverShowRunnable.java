/*
 * Posted as a Runnable, it calls the static VideoPagerItemView.applyPanelBottomMargin on the
 * captured view with true, on whichever thread runs it.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class CoverShowRunnable implements Runnable {
    public final VideoPagerItemView view;

    public CoverShowRunnable(VideoPagerItemView videoPagerItemView) {
        this.view = videoPagerItemView;
    }

    @Override
    public void run() {
        AppMethodBeat.i(32897);
        VideoPagerItemView videoPagerItemView = this.view;
        VideoPagerItemView.applyPanelBottomMargin(videoPagerItemView, true);
        AppMethodBeat.o(32897);
    }
}
