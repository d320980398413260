/*
 * Checks a license descriptor JSON string before a download. It throws IllegalStateException when
 * no update is needed, and otherwise returns the parsed JSONObject. An update is needed only when
 * the remote appVersion is greater than the locally stored support version and the existing
 * license file's MD5 differs from fileMd5. A stale local file is deleted before the JSON is
 * returned. Malformed JSON throws JSONException from the constructor.
 */
package app.license.veltatix;

import android.text.TextUtils;

import app.util.CoroutineUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseVersionCheck implements Callable {
    public final String jsonStr;

    public LicenseVersionCheck(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    @Override
    public final Object call() throws JSONException {
        String jsonStr = this.jsonStr;
        AppMethodBeat.i(40486);
        JSONObject json = new JSONObject(jsonStr);
        int appVersion = json.optInt("appVersion");
        String fileMd5 = json.optString("fileMd5");
        VeltatixLicenseUtil veltatixLicenseUtil = VeltatixLicenseUtil.INSTANCE;
        int localVersion;
        // With no stored support version, a fixed built-in baseline is used for the comparison
        // instead.
        if (veltatixLicenseUtil.hasLicenseSupportVersion()) {
            AppMethodBeat.i(40459);
            localVersion = veltatixLicenseUtil.getPreferences().getInt("license_support_version", 0);
            AppMethodBeat.o(40459);
        } else {
            localVersion = 20230112;
        }
        // Remote equal to or below the local version stops the update. For example, local 5 with
        // remote 5 throws, while local 5 with remote 6 goes on to the file check.
        if (localVersion >= appVersion) {
            IllegalStateException illegalStateException = new IllegalStateException("local versionCode >= remote versionCode, not update");
            AppMethodBeat.o(40486);
            throw illegalStateException;
        }
        String licenseFilePath = veltatixLicenseUtil.getLicenseFilePath();
        // With no stored path, or with the file missing, the update goes ahead without a checksum
        // check.
        if (!TextUtils.isEmpty(licenseFilePath)) {
            File file = new File(licenseFilePath);
            if (file.exists()) {
                // A local file whose MD5 matches fileMd5 already holds the content, so the update
                // is stopped even though the version is newer.
                if (Intrinsics.areEqual(app.util.FileFunctionsKt.getMd5(file), fileMd5)) {
                    IllegalStateException illegalStateException2 = new IllegalStateException("local file md5 is same, not update");
                    AppMethodBeat.o(40486);
                    throw illegalStateException2;
                }
                // A mismatching old file is removed here, before the new download begins.
                file.delete();
            }
        }
        AppMethodBeat.o(40486);
        return json;
    }
}
