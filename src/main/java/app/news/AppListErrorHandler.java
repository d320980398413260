/*
 * Shared error consumer for the app list download. It logs the failure under the CloudConfig tag
 * and leaves the stored list and app_list_url untouched.
 */
package app.news;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class AppListErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    public static final AppListErrorHandler INSTANCE = new AppListErrorHandler();

    @Override
    public final void accept(Throwable th) {
        AppMethodBeat.i(25374);
        LogRecorder.e(5, "CloudConfig", "download appList failed", th);
        AppMethodBeat.o(25374);
    }
}
