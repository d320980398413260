/*
 * Re-enables load-more on a linear list when the last item is not on screen, meaning the content
 * reaches past the viewport.
 */
package app.follow.diff;

import com.alnevia.view.adapter.BaseQuickAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class LinearLoadMoreRunnable implements Runnable {
    public final BaseQuickAdapter adapter;
    public final LinearLayoutManager manager;

    public LinearLoadMoreRunnable(BaseQuickAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.manager = layoutManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(50843);
        // Enable load more when the last visible position is not the last item
        if (this.manager.findLastVisibleItemPosition() + 1 != this.adapter.getItemCount()) {
            this.adapter.setLoadMoreEnabled(true);
        }
        AppMethodBeat.o(50843);
    }
}
