/*
 * Runnable that binds one item into a list controller; SlideLeftController.bindItem posts it
 * through MainHandler. The item is captured at construction, so this binds that item even if the
 * controller's currentItem has changed before the run.
 */
package app.slide.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;

public final class ItemPlayRunnable implements Runnable {
    public final ZalsaViaItem item;
    public final SlideListController controller;

    public ItemPlayRunnable(ZalsaViaItem zalsaViaItem, SlideListController slideListController) {
        this.item = zalsaViaItem;
        this.controller = slideListController;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(32933);
        AppMethodBeat.i(32990);
        this.controller.bindItem(this.item, false);
        AppMethodBeat.o(32990);
        AppMethodBeat.o(32933);
    }
}
