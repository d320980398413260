/*
 * Success handler for the license download. It receives the saved file's path, logs the success
 * and clears VeltatixLicenseUtil's downloading flag.
 */
package app.license.veltatix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class LicenseDownloadSuccessConsumer implements Consumer {
    public static final LicenseDownloadSuccessConsumer INSTANCE = new LicenseDownloadSuccessConsumer();

    @Override
    public final void accept(Object obj) {
        String path = (String) obj;
        VeltatixLicenseUtil veltatixLicenseUtil = VeltatixLicenseUtil.INSTANCE;
        AppMethodBeat.i(40507);
        LogRecorder.d(3, "VeltatixLicenseUtil", "download license success");
        // The flag is cleared here and in LicenseDownloadErrorConsumer, so both outcomes allow a
        // new download.
        VeltatixLicenseUtil.downloading = false;
        AppMethodBeat.o(40507);
    }
}
