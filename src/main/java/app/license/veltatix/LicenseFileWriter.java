/*
 * Takes the download Response, writes its body to a .lic file in the app's VeltatixLicense
 * directory, and checks the file's MD5 against the expected value. Only after both steps succeed
 * does it store the file path and the support version in VeltatixLicenseUtil's preferences and
 * return the absolute path. Any failure throws IllegalStateException, and the preferences are then
 * left as they were.
 */
package app.license.veltatix;

import app.util.CoroutineUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import io.reactivex.functions.Function;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import app.router.DeepLinkRouter;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class LicenseFileWriter implements Function {
    public final String fileName;
    public final String md5;
    public final int supportVersion;

    public LicenseFileWriter(String fileName, String md5, int supportVersion) {
        this.fileName = fileName;
        this.md5 = md5;
        this.supportVersion = supportVersion;
    }

    @Override
    public final Object apply(Object obj) {
        String fileName = this.fileName;
        String md5 = this.md5;
        int supportVersion = this.supportVersion;
        Response response = (Response) obj;
        AppMethodBeat.i(40496);
        // The directory comes from DeepLinkRouter.getDir, with the application context taken from
        // NewsApplication.ContextHolder.
        File dir = DeepLinkRouter.getDir(NewsApplication.ContextHolder.getContext(), "VeltatixLicense");
        // The file is named after the version, for example "v2" becomes "v2.lic" in the
        // VeltatixLicense directory.
        File file = new File(dir, fileName + ".lic");
        // A failed write throws before any checksum or preference work is done.
        if (!DeepLinkRouter.writeToFile((ResponseBody) response.body(), file)) {
            IllegalStateException illegalStateException = new IllegalStateException("write response body to file fail");
            AppMethodBeat.o(40496);
            throw illegalStateException;
        } else if (!Intrinsics.areEqual(app.util.FileFunctionsKt.getMd5(file), md5)) {
            IllegalStateException illegalStateException2 = new IllegalStateException("download file md5 is inconsistent");
            AppMethodBeat.o(40496);
            throw illegalStateException2;
        } else {
            VeltatixLicenseUtil veltatixLicenseUtil = VeltatixLicenseUtil.INSTANCE;
            String absolutePath = file.getAbsolutePath();
            AppMethodBeat.i(40457);
            // The path is stored first and the version second. These two preference values are
            // what LicenseVersionCheck reads on its next run.
            veltatixLicenseUtil.getPreferences().putString("license_file_path", absolutePath);
            AppMethodBeat.o(40457);
            AppMethodBeat.i(40465);
            veltatixLicenseUtil.getPreferences().putInt("license_support_version", supportVersion);
            AppMethodBeat.o(40465);
            String absolutePath2 = file.getAbsolutePath();
            AppMethodBeat.o(40496);
            return absolutePath2;
        }
    }
}
