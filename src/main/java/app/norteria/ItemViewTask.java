/*
 * Runnable that calls the item view's cancelTextAnimation when run, so the cancellation can be
 * posted or delayed as a task.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class ItemViewTask implements Runnable {
    public final VideoPagerItemView itemView;

    public ItemViewTask(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(32870);
        AppMethodBeat.i(34023);
        this.itemView.cancelTextAnimation();
        AppMethodBeat.o(34023);
        AppMethodBeat.o(32870);
    }
}
