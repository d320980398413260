/*
 * Decides which license file path callers get, and downloads a newer license when the server
 * offers one. getLicensePath returns the stored download only while isLicenseSupported accepts it,
 * and the bundled asset path otherwise; isLicenseSupported also wipes a rejected download and its
 * prefs. downloadLicense runs a guarded RxJava chain: a callable compares versions and md5s,
 * LicenseMapper starts the download, and the writer records the new file and version in the shared
 * prefs.
 */
package app.veltatix;

import android.text.TextUtils;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util.Prefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a downloaded license file in the "sp_veltatix_license" prefs and falls back to the bundled
 * asset license when that file is not usable.
 */
public final class VeltatixLicenseUtil {
    /**
     * Guards against overlapping downloads; it is set before the chain starts and cleared by
     * DownloadErrorConsumer.
     */
    public static boolean isDownloading;
    public static final VeltatixLicenseUtil INSTANCE;
    /**
     * The Prefs are created by PrefsProvider on the first getPrefs call and reused after that.
     */
    public static final Lazy prefs$delegate;

    static {
        AppMethodBeat.i(30420);
        INSTANCE = new VeltatixLicenseUtil();
        prefs$delegate = kotlin.LazyKt.lazy(PrefsProvider.INSTANCE);
        AppMethodBeat.o(30420);
    }

    public final Prefs getPrefs() {
        AppMethodBeat.i(30389);
        Prefs value = (Prefs) prefs$delegate.getValue();
        AppMethodBeat.o(30389);
        return value;
    }

    public static final String getLicensePath() {
        String str;
        AppMethodBeat.i(30393);
        if (INSTANCE.isLicenseSupported()) {
            str = INSTANCE.getLicenseFilePath();
        } else {
            str = null;
        }
        // A null stored path falls back to the bundled asset license, so callers never get null.
        if (str == null) {
            str = "assets:/veltatix_sdk_license.lic";
        }
        AppMethodBeat.o(30393);
        return str;
    }

    public static final void downloadLicense(final String str) {
        AppMethodBeat.i(30414);
        Intrinsics.checkNotNullParameter(str, "jsonStr");
        // A second call while a download is running returns at once; its JSON is dropped, not
        // queued.
        if (isDownloading) {
            LogRecorder.d(3, "VeltatixLicenseUtil", "license is downloading, return");
            AppMethodBeat.o(30414);
            return;
        }
        isDownloading = true;
        ObservableFromCallable source = new ObservableFromCallable<>(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws JSONException {
                AppMethodBeat.i(30385);
                AppMethodBeat.i(30390);
                JSONObject json = new JSONObject(str);
                int appVersion = json.optInt("appVersion");
                String fileMd5 = json.optString("fileMd5");
                VeltatixLicenseUtil veltatixLicenseUtil = VeltatixLicenseUtil.INSTANCE;
                // version supported by the bundled asset license
                int localVersion = 20221117;
                AppMethodBeat.i(30423);
                boolean supported = veltatixLicenseUtil.isLicenseSupported();
                AppMethodBeat.o(30423);
                // isLicenseSupported may clear the stored path and version, so the later
                // getLicenseFilePath call sees that cleared state.
                if (supported) {
                    AppMethodBeat.i(30427);
                    AppMethodBeat.i(30407);
                    localVersion = veltatixLicenseUtil.getPrefs().getInt("license_support_version", 0);
                    AppMethodBeat.o(30407);
                    AppMethodBeat.o(30427);
                }
                // Example: a stored version of 20230101 against a remote 20230301 goes ahead. A
                // remote 20221117 with no usable download compares 20221117 < 20221117, which is
                // false, so the chain fails with the "not update" error.
                if (localVersion < appVersion) {
                    AppMethodBeat.i(30430);
                    String licenseFilePath = veltatixLicenseUtil.getLicenseFilePath();
                    AppMethodBeat.o(30430);
                    // An old file with the remote md5 stops the update; any other existing old
                    // file is deleted before the new one is downloaded.
                    if (!TextUtils.isEmpty(licenseFilePath)) {
                        File file = new File(licenseFilePath);
                        if (file.exists()) {
                            if (Intrinsics.areEqual(AppUtilsKt.md5File(file), fileMd5)) {
                                throw TraceHelper.createRuntimeException("local file md5 is same, not update", 30390);
                            }
                            file.delete();
                        }
                    }
                    AppMethodBeat.o(30390);
                    AppMethodBeat.o(30385);
                    return json;
                }
                throw TraceHelper.createRuntimeException("local versionCode >= remote versionCode, not update", 30390);
            }
        });
        LicenseMapper licenseMapper = LicenseMapper.INSTANCE;
        int bufferSize = Observable.bufferSize();
        // This block does what Observable.flatMap does, with unbounded concurrency and the default
        // buffer size.
        if (licenseMapper != null) {
            ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            Observable observable;
            // ObservableFromCallable is not a ScalarCallable in RxJava 2, so the ObservableFlatMap
            // branch handles this source.
            if ((Object) source instanceof ScalarCallable) {
                Object obj = ((ScalarCallable) (Object) source).call();
                if (obj == null) {
                    observable = ObservableEmpty.INSTANCE;
                } else {
                    observable = ObservableScalarXMap.scalarXMap(obj, licenseMapper);
                }
            } else {
                observable = new ObservableFlatMap<>(source, licenseMapper, false, Integer.MAX_VALUE, bufferSize);
            }
            // The callable, the download and the file writes run on the io scheduler, and the
            // consumers run on the main thread. An error thrown anywhere in the chain reaches
            // DownloadErrorConsumer.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(DownloadSuccessConsumer.INSTANCE, DownloadErrorConsumer.INSTANCE);
            AppMethodBeat.o(30414);
            return;
        }
        throw new NullPointerException("mapper is null");
    }

    public final String getLicenseFilePath() {
        AppMethodBeat.i(30399);
        // Returns null when no path has been stored.
        String string = getPrefs().getString("license_file_path", null);
        AppMethodBeat.o(30399);
        return string;
    }

    public final boolean isLicenseSupported() {
        AppMethodBeat.i(30396);
        String licenseFilePath = getLicenseFilePath();
        AppMethodBeat.i(30407);
        int supportVersion = getPrefs().getInt("license_support_version", 0);
        AppMethodBeat.o(30407);
        // Any of these rejects the download: no version, no path, a version not newer than the
        // bundled 20221117, or a missing file. Example: a version of 20221117 fails, because
        // 20221117 >= 20221117.
        if (supportVersion <= 0 || TextUtils.isEmpty(licenseFilePath) || 20221117 >= supportVersion || !TraceHelper.fileExists(licenseFilePath)) {
            AppMethodBeat.i(30411);
            FileDeleter fileDeleter = new FileDeleter(getLicenseFilePath());
            // A rejection deletes the file on the io scheduler without waiting and removes both
            // keys, so later calls find nothing stored and return false.
            io.reactivex.Completable.fromAction(fileDeleter).subscribeOn(Schedulers.io()).subscribe();
            getPrefs().remove("license_file_path");
            getPrefs().remove("license_support_version");
            AppMethodBeat.o(30411);
            AppMethodBeat.o(30396);
            return false;
        }
        AppMethodBeat.o(30396);
        return true;
    }
}
