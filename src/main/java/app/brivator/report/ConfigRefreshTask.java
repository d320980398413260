/*
 * Copies the report interval, batch size and periodic flag from RemoteConfigHelper into the
 * manager's public fields; BrivaTorReportManager's constructor starts it asynchronously.
 */
package app.brivator.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.RemoteConfigHelper;

public final class ConfigRefreshTask implements Runnable {

    public final BrivaTorReportManager owner;

    public ConfigRefreshTask(BrivaTorReportManager brivaTorReportManager) {
        this.owner = brivaTorReportManager;
    }

    @Override
    public final void run() {
        BrivaTorReportManager owner = this.owner;
        AppMethodBeat.i(35032);
        // The long is narrowed to int, so a value beyond Integer.MAX_VALUE wraps.
        owner.intervalMs = (int) RemoteConfigHelper.getInstance().getReportIntervalMs();
        owner.batchSize = RemoteConfigHelper.getInstance().getReportBatchSize();
        owner.periodicEnabled = RemoteConfigHelper.getInstance().isReportPeriodic();
        AppMethodBeat.o(35032);
    }
}
