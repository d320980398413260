/*
 * Runnable that calls reload() on the OpeningPlayerFragment it was built with. It holds no other
 * state and reloads each time it runs.
 */
package ad.openingpage.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ReloadRunnable implements Runnable {
    public final OpeningPlayerFragment fragment;

    public ReloadRunnable(OpeningPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(49726);
        fragment.reload();
        AppMethodBeat.o(49726);
    }
}
