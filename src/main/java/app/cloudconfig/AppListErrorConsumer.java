/*
 * Logs a failed app-list download under the CloudConfig tag; one shared instance serves as the
 * error callback for the download started in CloudConfigManager.loadAppListUrl.
 */
package app.cloudconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class AppListErrorConsumer implements Consumer<Throwable> {

    public static final AppListErrorConsumer instance = new AppListErrorConsumer();

    @Override
    public final void accept(Throwable th) {
        AppMethodBeat.i(35594);
        LogRecorder.e(5, "CloudConfig", "download appList failed", th);
        AppMethodBeat.o(35594);
    }
}
