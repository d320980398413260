/*
 * Lifecycle observer that discards the emitted value and reloads through the owner's loadDrameVel2
 * on each change, the same call RestoreObserver makes.
 */
package app.dramevel;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ClearObserver implements Observer {
    public final DrameVelManager owner;

    public ClearObserver(DrameVelManager drameVelManager) {
        this.owner = drameVelManager;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(41697);
        this.owner.loadDrameVel2();
        AppMethodBeat.o(41697);
    }
}
