/*
 * LiveData observer that first unregisters PlayProgressTracker's ad callback from the ad loader
 * source, then decides whether the first feed item should go. When PlayProgressTracker says it
 * should, the item is removed and the pager adapter refreshed. The new first item then becomes the
 * playing item: page 0 is selected, its docId is recorded as watched, and it is marked exposed and
 * saved through SolviRexManager.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import app.contentfilter.VideoWatchedRecorder;
import app.data.dao.SolviRexManager;
import ad.openingpage.ui.PlayProgressTracker;

import java.util.List;

public final class FirstItemRemovalObserver implements Observer {
    public final NorteRiaController controller;

    public FirstItemRemovalObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Object o) {
        NorteRiaController controller = this.controller;
        AppMethodBeat.i(33086);
        // The callback is unregistered on every change, even when the list is null or empty.
        controller.adLoader.source.unregister(PlayProgressTracker.adCallback);
        List<BaseFlowItem> items = controller.items;
        if (items != null && items.size() != 0) {
            // Element 0 must be a ZalsaViaItem; it is cast before the check.
            if (!PlayProgressTracker.shouldRemoveItem((ZalsaViaItem) controller.items.get(0))) {
                AppMethodBeat.o(33086);
            } else {
                // Drops the first item and moves playback to the new first one
                controller.items.remove(0);
                controller.viewPager.getAdapter().notifyDataSetChanged();
                // Removing the only item leaves an empty list, so nothing is selected or recorded.
                if (controller.items.size() > 0) {
                    ZalsaViaItem item = (ZalsaViaItem) controller.items.get(0);
                    controller.playingItem = item;
                    controller.onPageSelected(0);
                    VideoWatchedRecorder.record(item.docId);
                    item.isExposed = true;
                    SolviRexManager.update(item);
                }
                AppMethodBeat.o(33086);
            }
        } else {
            AppMethodBeat.o(33086);
        }
    }
}
