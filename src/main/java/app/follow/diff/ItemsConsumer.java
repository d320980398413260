package app.follow.diff;

import com.alnevia.view.adapter.BaseQuickAdapter;
import java.util.List;

/**
 * Applies a computed diff result to the adapter together with the list it was computed for.
 */
public final class ItemsConsumer implements g1.a.x.d {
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
        c1.u.a.j.d diffResult = (c1.u.a.j.d) result;
        // Swap in the new items, then dispatch the computed updates to the adapter
        adapter.data = items;
        // data is replaced before dispatch, so any rebinding triggered by the updates reads the
        // new list.
        diffResult.a(new c1.u.a.b(adapter));
    }
}
