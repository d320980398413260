/*
 * Shared success handler for the license download chain: it receives the emitted string, logs
 * success, and sets the downloading flag of the imported VeltatixLicenseUtil to false. It keeps no
 * state of its own, so one INSTANCE serves every subscription.
 */
package app.veltatix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.license.veltatix.VeltatixLicenseUtil;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class DownloadSuccessConsumer<T> implements Consumer {
    public static final DownloadSuccessConsumer INSTANCE;

    static {
        AppMethodBeat.i(30392);
        INSTANCE = new DownloadSuccessConsumer<>();
        AppMethodBeat.o(30392);
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(30383);
        String licensePath = (String) obj;
        AppMethodBeat.i(30386);
        LogRecorder.d(3, "VeltatixLicenseUtil", "download license success");
        VeltatixLicenseUtil veltatixLicenseUtil = VeltatixLicenseUtil.INSTANCE;
        VeltatixLicenseUtil.downloading = false;
        AppMethodBeat.o(30386);
        AppMethodBeat.o(30383);
    }
}
