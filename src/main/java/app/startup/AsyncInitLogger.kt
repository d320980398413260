package app.startup

import android.app.Application
import android.os.Process
import app.util4.LocaleInfo
import miui.common.log.LogRecorder

/**
 * Last step of AppAsyncInit, launched on the app scope: writes one line to the app log with the
 * process, version and locale the async init ran for.
 */
class AsyncInitLogger(private val application: Application, @Suppress("UNUSED_PARAMETER") completion: Any?) {

    suspend fun run() {
        val message = "async init done: pkg=" + application.packageName +
            ", pid=" + Process.myPid() +
            ", version=" + LocaleInfo.version +
            ", locale=" + LocaleInfo.language + "_" + LocaleInfo.country
        LogRecorder.d(3, "AppAsyncInit", message)
    }
}
