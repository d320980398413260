/*
 * Applies a finished list diff to a quick adapter. The new list replaces the adapter's data first,
 * and then the diff result is dispatched, so the position notifications refer to the list that is
 * already in place.
 */
package app.follow.diff;

import com.alnevia.view.adapter.BaseQuickAdapter;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class ItemsConsumer implements Consumer {
    public final BaseQuickAdapter adapter;
    public final List items;

    public ItemsConsumer(BaseQuickAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final void accept(Object result) {
        BaseQuickAdapter adapter = this.adapter;
        List items = this.items;
        // The incoming object must be a DiffUtil.DiffResult; any other type fails this cast with
        // ClassCastException before the adapter is touched.
        DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) result;
        // Swap in the new items, then dispatch the computed updates to the adapter
        adapter.data = items;
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
    }
}
