/*
 * Runnable that rebinds whatever item the list controller holds as current when it runs, unlike
 * ItemPlayRunnable, which binds an item fixed at posting time.
 */
package app.slide.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;

public final class ListRefreshRunnable implements Runnable {
    public final SlideListController controller;

    public ListRefreshRunnable(SlideListController slideListController) {
        this.controller = slideListController;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(32866);
        SlideListController slideListController = this.controller;
        ZalsaViaItem zalsaViaItem = slideListController.currentItem;
        // A null current item, as left by SlideLeftController.bindItem(null), makes the run do
        // nothing.
        if (zalsaViaItem != null) {
            AppMethodBeat.i(32990);
            slideListController.bindItem(zalsaViaItem, false);
            AppMethodBeat.o(32990);
        }
        AppMethodBeat.o(32866);
    }
}
