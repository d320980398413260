/*
 * Staggered-grid version of the load-more check. It takes the largest last-visible position across
 * all spans and enables load-more when that position is not the final item.
 */
package app.follow.diff;

import com.alnevia.view.adapter.BaseQuickAdapter;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class StaggeredLoadMoreRunnable implements Runnable {
    public final BaseQuickAdapter adapter;
    public final StaggeredGridLayoutManager manager;

    public StaggeredLoadMoreRunnable(BaseQuickAdapter adapter, StaggeredGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.manager = layoutManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(50853);
        // Sized from the span count, so the size check below passes unless the span count changes
        // between these two reads.
        int[] lastPositions = new int[this.manager.getSpanCount()];
        StaggeredGridLayoutManager layoutManager = this.manager;
        if (lastPositions.length >= layoutManager.getSpanCount()) {
            // Collect the last position of each span
            layoutManager.findLastVisibleItemPositions(lastPositions);
            BaseQuickAdapter baseQuickAdapter = this.adapter;
            int maxPosition = -1;
            if (lastPositions.length != 0) {
                // Spans end at different rows, so the highest one shows how far the grid reaches.
                // Example: two spans ending at 17 and 18 give 18.
                for (int position : lastPositions) {
                    if (position > maxPosition) {
                        maxPosition = position;
                    }
                }
            }
            // With 19 items, max 18 matches and nothing changes; with 30 items, load-more is
            // enabled. An empty array leaves -1, which enables load-more unless the adapter is
            // empty.
            if (maxPosition + 1 != baseQuickAdapter.getItemCount()) {
                this.adapter.setLoadMoreEnabled(true);
            }
            AppMethodBeat.o(50853);
            return;
        }
        StringBuilder message = new StringBuilder("Provided int[]'s size must be more than or equal to span count. Expected:");
        message.append(layoutManager.getSpanCount());
        message.append(", array size:");
        message.append(lastPositions.length);
        throw new IllegalArgumentException(message.toString());
    }
}
