/*
 * Forwards httpdns log calls to LogRecorder, passing the Android log priority for each level, and
 * errors also carry their throwable.
 */
package app.net.bridge

import android.util.Log
import lib.httpdns.core.adapter.Logger
import miui.common.log.LogRecorder

class LogBridge : Logger {
    override fun debug(tag: String, msg: String) {
        LogRecorder.d(Log.DEBUG, tag, msg)
    }

    override fun error(tag: String, msg: String, throwable: Throwable) {
        LogRecorder.e(Log.ERROR, tag, msg, throwable)
    }

    override fun warn(tag: String, msg: String) {
        LogRecorder.d(Log.WARN, tag, msg)
    }
}
