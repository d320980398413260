/*
 * Runnable holding one video item view that, when run, sets that view's delayed flag to true
 * through VideoPagerItemView.setDelayedFlag; it keeps the view for as long as the runnable is
 * kept.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class VideoViewRunnable implements Runnable {

    public final VideoPagerItemView itemView;

    public VideoViewRunnable(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override
    public void run() {
        AppMethodBeat.i(22861);
        VideoPagerItemView.setDelayedFlag(this.itemView, true);
        AppMethodBeat.o(22861);
    }
}
