/*
 * Shows a fixed failure toast when marking an item as popular does not succeed, then runs the
 * optional follow-up callback; the tag cache is left untouched.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;

public final class MarkPopularFailRunnable implements Runnable {
    public final Runnable callback;

    public MarkPopularFailRunnable(Runnable runnable) {
        this.callback = runnable;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(50560);
        CoroutineUtils.showToast("Mark as Popular FAIL!");
        // The toast comes first, and a null callback is simply skipped.
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
        AppMethodBeat.o(50560);
    }
}
