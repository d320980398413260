/*
 * flatMap step of the license download: it reads the remote description from the JSON and logs the
 * url. It returns an Observable that downloads the file and maps the response through
 * LicenseFileWriter, built with fileVersion, fileMd5 and appVersion in that order.
 */
package app.veltatix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.download.task.AppUtils;
import app.license.veltatix.LicenseFileWriter;
import app.trace.util.TraceHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

public final class LicenseMapper<T, R> implements Function {
    public static final LicenseMapper INSTANCE;

    static {
        AppMethodBeat.i(30387);
        INSTANCE = new LicenseMapper<>();
        AppMethodBeat.o(30387);
    }

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(30377);
        JSONObject json = (JSONObject) obj;
        AppMethodBeat.i(30381);
        Intrinsics.checkNotNullParameter(json, "it");
        // Missing keys do not throw: optInt gives 0 and optString gives an empty string, and these
        // values reach the download and the md5 comparison as they are.
        int appVersion = json.optInt("appVersion");
        String fileVersion = json.optString("fileVersion");
        String fileUrl = json.optString("fileUrl");
        String fileMd5 = json.optString("fileMd5");
        LogRecorder.d(3, "VeltatixLicenseUtil", TraceHelper.concatTwo("start download file, url: ", fileUrl));
        Observable observable = AppUtils.downloadFromStart(fileUrl, NoOpProgressListener.INSTANCE).map(new LicenseFileWriter(fileVersion, fileMd5, appVersion));
        AppMethodBeat.o(30381);
        AppMethodBeat.o(30377);
        return observable;
    }
}
