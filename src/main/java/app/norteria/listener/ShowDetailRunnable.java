/*
 * Runnable that binds the item captured at construction, not the controller's current item at run
 * time, and passes the flag false.
 */
package app.norteria.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;

public final class ShowDetailRunnable implements Runnable {
    public final SlideListController owner;
    public final ZalsaViaItem item;

    public ShowDetailRunnable(SlideListController slideListController, ZalsaViaItem zalsaViaItem) {
        this.owner = slideListController;
        this.item = zalsaViaItem;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(42085);
        AppMethodBeat.i(41954);
        // Unlike RefreshDetailRunnable, there is no null check here, so the captured item goes
        // straight to bindItem whatever it is.
        this.owner.bindItem(this.item, false);
        AppMethodBeat.o(41954);
        AppMethodBeat.o(42085);
    }
}
