package app.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.alnevia.NewsApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchJob
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine launch helpers and small app-wide utilities (toasts, files, screen metrics).
 */
@Suppress("UNCHECKED_CAST")
object CoroutineUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Launches block in scope with the default context and start. */
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        launchIn(scope, null, null, block)

    /**
     * kotlinx launch with its defaults: a null context or start means the default; mask is the
     * Kotlin default-argument mask and is not read. block is a suspend lambda object.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
               block: Function2<CoroutineScope, Nothing, Any?>, mask: Int): Job =
        launchIn(scope, context, start, block as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    fun launchTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)

    @JvmStatic
    fun launchTask(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
                   block: Function2<CoroutineScope, Nothing, Any?>, mask: Int): Job =
        launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)

    @JvmStatic
    fun launchWithDefaults(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
                           block: Function2<CoroutineScope, Nothing, Any?>, mask: Int): Job =
        launch(scope, context, start, block, mask)

    private fun launchIn(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
                         block: suspend CoroutineScope.() -> Unit): Job =
        scope.launchJob(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** Runs block on context and returns its result. */
    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /** Same as withContext, for a suspend lambda object. */
    @JvmStatic
    @JvmName("withContextFn")
    suspend fun withContext(context: CoroutineContext, block: Function2<CoroutineScope, Nothing, Any?>): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    suspend fun <T> withDispatcher(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    @JvmStatic
    @JvmName("withDispatcherFn")
    suspend fun withDispatcher(context: CoroutineContext, block: Function2<CoroutineScope, Nothing, Any?>): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)

    /** Suspends for millis without blocking the thread. */
    @JvmStatic
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    /** Runs task on a background thread. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmStatic
    fun runInBackground(task: Runnable): Job = GlobalScope.launchJob(Dispatchers.IO) { task.run() }

    @JvmStatic
    fun runAsync(task: Runnable): Job = runInBackground(task)

    /** Shows a short toast with the text; from any thread. */
    @JvmStatic
    fun showToast(text: String?): Toast = showToast(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(resId: Int): Toast = showToast(NewsApplication.getAppContext().getString(resId))

    @JvmStatic
    fun showToastRes(resId: Int): Toast = showToast(resId)

    /** Shows a toast with the text for duration (Toast.LENGTH_SHORT or LENGTH_LONG); from any thread. */
    @JvmStatic
    fun showToast(text: String?, duration: Int): Toast {
        val toast = if (Looper.myLooper() != null) Toast.makeText(NewsApplication.getAppContext(), text, duration)
        else FutureTask(Callable { Toast.makeText(NewsApplication.getAppContext(), text, duration) })
            .also { mainHandler.post(it) }.get()
        if (Looper.myLooper() == Looper.getMainLooper()) toast.show() else mainHandler.post { toast.show() }
        return toast
    }

    /** Deletes the file or directory tree at path; false when nothing was deleted. */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.exists() && file.deleteRecursively()
    }

    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Height of the system status bar in pixels, 0 if the system has none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** True when context is null or an activity that is finishing or destroyed. */
    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean =
        context == null || (context is Activity && (context.isFinishing || context.isDestroyed))

    /**
     * JSON request body. With a signer and the request's timestamp the JSON is sent as the
     * signer's cipher text (as the "z" query value is); otherwise it is sent as is.
     */
    @JvmStatic
    fun createRequestBody(json: String, signer: app.model.ValueResolver?, timestamp: String?): okhttp3.RequestBody {
        val content = if (signer != null && timestamp != null) signer.resolveValue(json, timestamp) ?: json else json
        return okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), content)
    }
    /** A cached tab icon entry is valid when its file (the entry's second part) exists. */
    @JvmStatic
    fun isValidIconName(path: String?): Boolean = isFileExists(path)

    /** Loads a tab icon (URL or file path) as a bitmap with Glide; blocks, so call it off the main thread. */
    @JvmStatic
    fun loadIconAsBitmap(source: String): android.graphics.Bitmap =
        com.bumptech.glide.Glide.with(NewsApplication.getAppContext()).asBitmap().load(source).submit().get()

    // startj: true when the configuration of res lays out right to left.
    @JvmStatic
    fun isRtl(res: android.content.res.Resources): Boolean =
        res.configuration.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL
}
