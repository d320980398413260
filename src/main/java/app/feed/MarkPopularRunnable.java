/*
 * Records a successful mark-as-popular: tags the item's docId with "ssss_popular" in
 * GodUtils.tagCache, shows a success toast, then runs the optional callback.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.util.CoroutineUtils;

public final class MarkPopularRunnable implements Runnable {
    public final ZalsaViaItem item;
    public final Runnable callback;

    public MarkPopularRunnable(ZalsaViaItem zalsaViaItem, Runnable runnable) {
        this.item = zalsaViaItem;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(50553);
        // The cache is written before the callback runs, so the callback already sees the new tag;
        // item must not be null or this throws.
        GodUtils.tagCache.put(this.item.docId, "ssss_popular");
        CoroutineUtils.showToast("Mark as Popular SUCCESS!");
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
        AppMethodBeat.o(50553);
    }
}
