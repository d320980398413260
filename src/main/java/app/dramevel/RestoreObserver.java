/*
 * Lifecycle observer that reacts to every change by calling loadDrameVel2 on its owner and ignores
 * the value, matching ClearObserver except for its trace marker.
 */
package app.dramevel;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RestoreObserver implements Observer {
    public final DrameVelManager owner;

    public RestoreObserver(DrameVelManager drameVelManager) {
        this.owner = drameVelManager;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(41703);
        this.owner.loadDrameVel2();
        AppMethodBeat.o(41703);
    }
}
