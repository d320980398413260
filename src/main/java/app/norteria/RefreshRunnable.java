/*
 * Runnable that calls refresh on its owning fragment and holds no other state, so running it twice
 * refreshes twice.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RefreshRunnable implements Runnable {
    public final NorteRiaFragment owner;

    public RefreshRunnable(NorteRiaFragment norteRiaFragment) {
        this.owner = norteRiaFragment;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43135);
        this.owner.refresh();
        AppMethodBeat.o(43135);
    }
}
