/*
 * Runnable that calls hideDimension on the item view. HintFadeRunnable posts it to the main thread
 * four seconds after showing the hint.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class HintHideRunnable implements Runnable {
    public final VideoPagerItemView itemView;

    public HintHideRunnable(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(32644);
        AppMethodBeat.i(34040);
        this.itemView.hideDimension();
        AppMethodBeat.o(34040);
        AppMethodBeat.o(32644);
    }
}
