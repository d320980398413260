/*
 * Runnable that dismisses its OpeningPlayerFragment through dismiss$default, passing true and
 * false, unless the fragment's mAutoCloseDisabled flag is set.
 */
package ad.openingpage.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AutoCloseRunnable implements Runnable {
    public final OpeningPlayerFragment fragment;

    public AutoCloseRunnable(OpeningPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(49730);
        // The flag is read when run executes, not when the runnable is built, so setting it later
        // still stops the dismiss.
        if (!fragment.mAutoCloseDisabled) {
            // mask 4: the delay takes its default value
            OpeningPlayerFragment.dismiss$default(fragment, true, false, 0L, 4);
        }
        AppMethodBeat.o(49730);
    }
}
