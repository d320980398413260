/*
 * Keeps track of a downloaded Veltatix SDK license file in a PrefStore and supplies the path the
 * streaming SDK loads. getLicensePath returns the stored file path only when isLicenseValid
 * passes, and otherwise the bundled asset license. A failed check deletes the file in the
 * background and removes both stored keys. downloadLicense runs LicenseVersionCheck and
 * LicenseDownloadMapper on an io thread and delivers the outcome to consumers on the main thread,
 * guarded by the downloading flag.
 */
package app.license.veltatix

import android.text.TextUtils
import app.util.PrefStore
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import miui.common.log.LogRecorder

object VeltatixLicenseUtil {

    private const val TAG = "VeltatixLicenseUtil"

    private const val KEY_LICENSE_FILE_PATH = "license_file_path"

    private const val KEY_LICENSE_SUPPORT_VERSION = "license_support_version"

    private const val PREFERENCES_FILE = "sp_veltatix_license"

    val preferences: PrefStore by lazy {
        PrefStore(PREFERENCES_FILE)
    }

    @JvmField
    var downloading: Boolean = false

    @JvmStatic
    fun getLicensePath(): String {
        AppMethodBeat.i(40444)
        // takeIf gives null when the check fails, which leads to the asset path. The check can
        // also delete the stored license as a side effect.
        val licenseFilePath = takeIf {
            isLicenseValid()
        }?.getLicenseFilePath()
        val str = licenseFilePath ?: "assets:/veltatix_sdk_license.lic"
        AppMethodBeat.o(40444)
        return str
    }

    @JvmStatic
    fun downloadLicense(jsonStr: String) {
        AppMethodBeat.i(40477)
        if (downloading) {
            LogRecorder.d(3, TAG, "license is downloading, return")
            AppMethodBeat.o(40477)
            return
        }
        downloading = true
        Observable.fromCallable(LicenseVersionCheck(jsonStr))
            .flatMap { LicenseDownloadMapper.INSTANCE.apply(it) as ObservableSource<*> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ LicenseDownloadSuccessConsumer.INSTANCE.accept(it) }, { LicenseDownloadErrorConsumer.INSTANCE.accept(it) })
        AppMethodBeat.o(40477)
    }

    fun getLicenseFilePath(): String? {
        AppMethodBeat.i(40454)
        val licenseFilePath: String? = preferences.getString(KEY_LICENSE_FILE_PATH, null)
        AppMethodBeat.o(40454)
        return licenseFilePath
    }

    fun isLicenseValid(): Boolean {
        AppMethodBeat.i(40452)
        val licenseFilePath = getLicenseFilePath()
        AppMethodBeat.i(40459)
        val valid = preferences.getInt(KEY_LICENSE_SUPPORT_VERSION, 0)
        AppMethodBeat.o(40459)
        if (valid > 0) {
            // All three conditions must hold: a non-empty path, a stored version above 20230112,
            // and a file that exists. For example, 20230112 fails and 20230113 passes.
            if (!TextUtils.isEmpty(licenseFilePath) && 20230112 < valid && File(licenseFilePath!!).exists()) {
                AppMethodBeat.o(40452)
                return true
            }
        }
        AppMethodBeat.i(40471)
        // Drop the stale license in the background
        Completable.fromAction { FileDeleteTask(getLicenseFilePath()).run() }.subscribeOn(Schedulers.io()).subscribe()
        // This is also reached when nothing was stored, so every failed check leaves both keys
        // cleared.
        preferences.remove(KEY_LICENSE_FILE_PATH)
        preferences.remove(KEY_LICENSE_SUPPORT_VERSION)
        AppMethodBeat.o(40471)
        AppMethodBeat.o(40452)
        return false
    }

    /** Whether a supported version was stored with a downloaded license. */
    fun hasLicenseSupportVersion(): Boolean = preferences.containsKey(KEY_LICENSE_SUPPORT_VERSION)
}
