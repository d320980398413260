/*
 * Error handler for the license download. It logs the throwable's message and clears
 * VeltatixLicenseUtil's downloading flag, so that a later download attempt is not blocked.
 */
package app.license.veltatix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class LicenseDownloadErrorConsumer implements Consumer {
    public static final LicenseDownloadErrorConsumer INSTANCE = new LicenseDownloadErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        VeltatixLicenseUtil veltatixLicenseUtil = VeltatixLicenseUtil.INSTANCE;
        AppMethodBeat.i(40513);
        LogRecorder.d(3, "VeltatixLicenseUtil", throwable.getMessage());
        // The flag is cleared on failure as well as success (see LicenseDownloadSuccessConsumer),
        // so no outcome leaves it stuck at true.
        VeltatixLicenseUtil.downloading = false;
        AppMethodBeat.o(40513);
    }
}
