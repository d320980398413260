/*
 * When run, copies three reporting settings from remote configuration into the given
 * BrivaTorReportManager: the flush interval in milliseconds, the batch size, and whether reporting
 * is periodic. The fields are written directly, so the manager sees new values only after this
 * Runnable has executed.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.RemoteConfigHelper;

/**
 * 从远程配置读取上报参数并写入管理器
 */
public final class ConfigLoader implements Runnable {

    public final /* synthetic */ BrivaTorReportManager config;

    public ConfigLoader(BrivaTorReportManager $config) {
        this.config = $config;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(24826);
        BrivaTorReportManager brivaTorReportManager = this.config;
        RemoteConfigHelper remoteConfig = RemoteConfigHelper.getInstance();

        // The cast narrows the interval to int, so a very large configured interval does not
        // survive unchanged.
        brivaTorReportManager.flushIntervalMs = (int) remoteConfig.getReportIntervalMs();
        BrivaTorReportManager brivaTorReportManager2 = this.config;
        RemoteConfigHelper remoteConfig2 = RemoteConfigHelper.getInstance();

        brivaTorReportManager2.batchSize = remoteConfig2.getReportBatchSize();
        BrivaTorReportManager brivaTorReportManager3 = this.config;
        RemoteConfigHelper remoteConfig3 = RemoteConfigHelper.getInstance();

        brivaTorReportManager3.periodic = remoteConfig3.isReportPeriodic();
        AppMethodBeat.o(24826);
    }
}
