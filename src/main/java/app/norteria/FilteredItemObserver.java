/*
 * On each change, it reapplies the ad player's trigger percent and checks whether the first item
 * in the controller's list satisfies AdButtonKt.isCurrentItem. If it does, that item is removed
 * and the pager adapter is refreshed. If items remain, the new first item becomes the last item
 * and page 0 is reselected, and that item is marked watched and exposed.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import app.ad.anim.AdButtonKt;
import app.solvirex.SolviRexManager;
import app.content.filter.VideoWatchedRecorder;

public final class FilteredItemObserver implements Observer {
    public final NorteRiaController controller;

    public FilteredItemObserver(NorteRiaController controller2) {
        this.controller = controller2;
    }

    @Override
    public final void onChanged(Object obj) {
        NorteRiaController controller2 = this.controller;
        AppMethodBeat.i(25827);
        // This runs before the empty-list check, so the trigger percent is updated even when there
        // are no items.
        controller2.playerController.adPlayer.setTriggerPercent(AdButtonKt.triggerPercent);
        if (controller2.items == null || controller2.items.size() == 0) {
            AppMethodBeat.o(25827);
            return;
        }
        ZalsaViaItem zalsaViaItem = (ZalsaViaItem) controller2.items.get(0);
        if (!AdButtonKt.isCurrentItem(zalsaViaItem)) {
            AppMethodBeat.o(25827);
            return;
        }
        controller2.items.remove(0);
        // The adapter is notified right after the removal, so the pager's pages match the
        // shortened list before onPageChange(0) runs.
        controller2.viewPager.getAdapter().notifyDataSetChanged();
        if (controller2.items.size() > 0) {
            zalsaViaItem = (ZalsaViaItem) controller2.items.get(0);
            controller2.lastItem = zalsaViaItem;
            controller2.onPageChange(0);
            // Watched and exposed state is recorded locally first, and then the exposure status is
            // sent asynchronously.
            VideoWatchedRecorder.markWatched(zalsaViaItem.docId);
            zalsaViaItem.isExposed = true;
            SolviRexManager.updateExposeStatusAsync(zalsaViaItem);
        }
        AppMethodBeat.o(25827);
    }
}
