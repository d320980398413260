/*
 * Runnable that rebinds the controller's current item with the flag false when it runs, and does
 * nothing if there is no current item.
 */
package app.norteria.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;

public final class RefreshDetailRunnable implements Runnable {
    public final SlideListController owner;

    public RefreshDetailRunnable(SlideListController slideListController) {
        this.owner = slideListController;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(42118);
        SlideListController slideListController = this.owner;
        // The item is read when the task runs, not when it is created, so the item bound is
        // whichever one is current at that moment.
        ZalsaViaItem zalsaViaItem = slideListController.currentItem;
        if (zalsaViaItem != null) {
            AppMethodBeat.i(41954);
            slideListController.bindItem(zalsaViaItem, false);
            AppMethodBeat.o(41954);
        }
        AppMethodBeat.o(42118);
    }
}
