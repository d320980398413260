/*
 * Runnable that hides the like-guide text on one pager item; TipViewRunnable creates it once per
 * item and posts it to run 3.2 seconds after the tip fades in.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class PagerItemRefreshRunnable implements Runnable {
    public final VideoPagerItemView itemView;

    public PagerItemRefreshRunnable(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override
    public void run() {
        AppMethodBeat.i(22833);
        AppMethodBeat.i(27947);
        this.itemView.hideLikeGuideText();
        AppMethodBeat.o(27947);
        AppMethodBeat.o(22833);
    }
}
