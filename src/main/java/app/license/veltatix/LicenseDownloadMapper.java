/*
 * Maps the license descriptor JSON to an Observable that downloads the license file and writes it
 * to disk. The download's response is passed to LicenseFileWriter, which saves and checks the file
 * and emits its absolute path.
 */
package app.license.veltatix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import app.router.DeepLinkRouter;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

public final class LicenseDownloadMapper implements Function {
    public static final LicenseDownloadMapper INSTANCE = new LicenseDownloadMapper();

    @Override
    public final Object apply(Object obj) {
        JSONObject json = (JSONObject) obj;
        VeltatixLicenseUtil veltatixLicenseUtil = VeltatixLicenseUtil.INSTANCE;
        AppMethodBeat.i(40502);
        // Missing keys fall back to optInt's 0 and optString's empty string. appVersion becomes
        // the stored support version, and fileVersion becomes the file name.
        int appVersion = json.optInt("appVersion");
        String fileVersion = json.optString("fileVersion");
        String fileUrl = json.optString("fileUrl");
        String fileMd5 = json.optString("fileMd5");
        LogRecorder.d(3, "VeltatixLicenseUtil", "start download file, url: " + fileUrl);
        // Progress goes to LicenseStatusListener. The mapped result is converted with
        // toObservable, so this Function fits a flatMap-style operator.
        Observable observable = DeepLinkRouter.download(fileUrl, LicenseStatusListener.INSTANCE).map(new LicenseFileWriter(fileVersion, fileMd5, appVersion)).toObservable();
        AppMethodBeat.o(40502);
        return observable;
    }
}
