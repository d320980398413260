/*
 * Records a successful removal from popular: overwrites the item's tag in GodUtils.tagCache with
 * an empty string, shows a success toast, then runs the optional callback.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.util.CoroutineUtils;

public final class RemovePopularRunnable implements Runnable {
    public final ZalsaViaItem item;
    public final Runnable callback;

    public RemovePopularRunnable(ZalsaViaItem zalsaViaItem, Runnable runnable) {
        this.item = zalsaViaItem;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(50592);
        // The docId key is overwritten rather than removed, so it stays in tagCache with an empty
        // tag; this happens before the callback, and a null item throws here.
        GodUtils.tagCache.put(this.item.docId, "");
        CoroutineUtils.showToast("Remove from Popular SUCCESS!");
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
        AppMethodBeat.o(50592);
    }
}
