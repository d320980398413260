/*
 * RxJava map step for the license download. It takes the Retrofit response and writes its body
 * into the VeltatixLicense subfolder of the app's external files, then checks the file's md5. It
 * then saves the path and the supported version in VeltatixLicenseUtil's prefs and emits the
 * absolute path. Any failure is thrown, which ends the stream with an error.
 */
package app.veltatix;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.download.task.AppUtils;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import io.reactivex.functions.Function;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Writes the downloaded body to VeltatixLicense/<fileName>.lic and records it only after the md5
 * matches.
 */
public final class LicenseFileWriter<T, R> implements Function {
    public final String $fileName;
    public final String $md5;
    public final int $supportVersion;

    public LicenseFileWriter(String str, String str2, int i) {
        this.$fileName = str;
        this.$md5 = str2;
        this.$supportVersion = i;
    }

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(30372);
        Response response = (Response) obj;
        AppMethodBeat.i(30379);
        Intrinsics.checkNotNullParameter(response, "response");
        File dir = AppUtils.getExternalFilesSubdir(NewsApplication.Companion.getContext(), "VeltatixLicense");
        // Example: a fileName of "v2" yields a file named v2.lic.
        File file = new File(dir, TraceHelper.appendTwoStrings(new StringBuilder(), this.$fileName, ".lic"));
        if (AppUtils.writeResponseBodyToFile((ResponseBody) response.body(), file)) {
            if (!Intrinsics.areEqual(AppUtilsKt.md5File(file), this.$md5)) {
                throw TraceHelper.createRuntimeException("download file md5 is inconsistent", 30379);
            }
            VeltatixLicenseUtil veltatixLicenseUtil = VeltatixLicenseUtil.INSTANCE;
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            AppMethodBeat.i(30432);
            AppMethodBeat.i(30402);
            // Both the path and the version must be stored. isLicenseSupported rejects the
            // license, and clears both keys, when either is missing or when the version is not
            // above 20221117.
            veltatixLicenseUtil.getPrefs().putString("license_file_path", absolutePath);
            AppMethodBeat.o(30402);
            AppMethodBeat.o(30432);
            int supportVersion = this.$supportVersion;
            AppMethodBeat.i(30435);
            AppMethodBeat.i(30409);
            veltatixLicenseUtil.getPrefs().putInt("license_support_version", supportVersion);
            AppMethodBeat.o(30409);
            AppMethodBeat.o(30435);
            String absolutePath2 = file.getAbsolutePath();
            AppMethodBeat.o(30379);
            AppMethodBeat.o(30372);
            return absolutePath2;
        } else {
            // A failed write also throws, so the stream emits only paths of files that were both
            // written and checked.
            throw TraceHelper.createRuntimeException("write response body to file fail", 30379);
        }
    }
}
