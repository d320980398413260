/*
 * Shared error handler for the license download chain: it logs the error message and clears
 * isDownloading, so that a later downloadLicense call can start again.
 */
package app.veltatix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class DownloadErrorConsumer<T> implements Consumer {
    public static final DownloadErrorConsumer INSTANCE;

    static {
        AppMethodBeat.i(30380);
        INSTANCE = new DownloadErrorConsumer<>();
        AppMethodBeat.o(30380);
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(30371);
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(30374);
        LogRecorder.d(3, "VeltatixLicenseUtil", throwable.getMessage());
        VeltatixLicenseUtil veltatixLicenseUtil = VeltatixLicenseUtil.INSTANCE;
        // Errors include the callable's deliberate "not update" exceptions, so those also release
        // the guard.
        VeltatixLicenseUtil.isDownloading = false;
        AppMethodBeat.o(30374);
        AppMethodBeat.o(30371);
    }
}
