/*
 * Shows a fixed failure toast when removing an item from popular does not succeed, then runs the
 * optional callback; no cache entry is changed.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;

public final class RemovePopularFailRunnable implements Runnable {
    public final Runnable callback;

    public RemovePopularFailRunnable(Runnable runnable) {
        this.callback = runnable;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(50596);
        CoroutineUtils.showToast("Remove from Popular FAIL!");
        // Toast before callback; a null callback is skipped without error.
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
        AppMethodBeat.o(50596);
    }
}
