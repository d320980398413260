/*
 * Calls registerBaseProperties and then reportProfile on the SensorsDataWrapper fixed at
 * construction, so the base properties are registered before the profile report.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ReportFlushTask implements Runnable {
    public final SensorsDataWrapper sensorsDataWrapper;

    public ReportFlushTask(SensorsDataWrapper sensorsDataWrapper) {
        this.sensorsDataWrapper = sensorsDataWrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(48241);
        SensorsDataWrapper sensorsDataWrapper = this.sensorsDataWrapper;
        sensorsDataWrapper.registerBaseProperties();
        sensorsDataWrapper.reportProfile();
        AppMethodBeat.o(48241);
    }
}
