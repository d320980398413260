package app.follow.diff;

import com.alnevia.view.adapter.BaseQuickAdapter;
import java.util.concurrent.Callable;

/**
 * Produces the diff result that ItemsConsumer applies to the adapter.
 */
public final class ItemsCallable implements Callable {
    public final BaseQuickAdapter adapter;

    public ItemsCallable(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Computes the diff from the adapter's diff callback without move detection
        return c1.u.a.j.a(this.adapter.diffCallback, false);
    }
}
