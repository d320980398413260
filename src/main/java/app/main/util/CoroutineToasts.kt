@file:JvmName("MainUtils")

package app.main.util

import android.widget.Toast
import androidx.annotation.StringRes
import app.webgame.callback.PhotoParseTask
import com.alnevia.NewsApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

/** Shows a short toast with the given text resource, on the application context. */
fun showShortToastRes(@StringRes resId: Int) {
    Toast.makeText(NewsApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show()
}

/** Launches [block] in [scope]; an exception it throws is logged instead of crashing the app. */
fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch {
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            LogRecorder.d(6, "launchSafely", "coroutine failed: ${e.message}")
        }
    }

/** Saves the captured photo to the media store in [scope], failures only logged. */
fun launchSafely(scope: CoroutineScope, task: PhotoParseTask): Job = launchSafely(scope) { task.parse() }
