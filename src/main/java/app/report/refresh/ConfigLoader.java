package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;

/**
 * 从远程配置读取上报参数并写入管理器
 */
public final class ConfigLoader implements Runnable {

    public final /* synthetic */ BrivaTorReportManager config;

    public ConfigLoader(BrivaTorReportManager $config) {
        this.config = $config;
    }

    /**
     * Copies three values from RemoteConfig.i() into the manager given to the constructor. Nothing
     * is validated or range-checked here, so each value is stored exactly as returned.
     */
    @Override
    public final void run() {
        AppMethodBeat.i(24826);
        BrivaTorReportManager brivaTorReportManager = this.config;
        RemoteConfig remoteConfig = RemoteConfig.i();

        brivaTorReportManager.flushIntervalMs = remoteConfig.c();
        BrivaTorReportManager brivaTorReportManager2 = this.config;
        RemoteConfig remoteConfig2 = RemoteConfig.i();

        brivaTorReportManager2.batchSize = remoteConfig2.b();
        BrivaTorReportManager brivaTorReportManager3 = this.config;
        RemoteConfig remoteConfig3 = RemoteConfig.i();

        brivaTorReportManager3.periodic = remoteConfig3.a();
        AppMethodBeat.o(24826);
    }
}
