/*
 * Runs two profile-update steps on the owning SensorsDataWrapper as a Runnable: first
 * registerCommonProperties, then profileSet2, in that fixed order on whichever thread runs the
 * task.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FlushTask implements Runnable {
    public final SensorsDataWrapper owner;

    public FlushTask(SensorsDataWrapper sensorsDataWrapper) {
        this.owner = sensorsDataWrapper;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(39073);
        AppMethodBeat.i(43099);
        this.owner.registerCommonProperties();
        AppMethodBeat.o(43099);
        this.owner.profileSet2();
        AppMethodBeat.o(39073);
    }
}
