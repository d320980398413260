/*
 * Makes the on-demand module available through Play's SplitInstallManager. load checks the
 * installed modules, and when the module is missing, startDownload shows a confirmation dialog
 * whose Download button starts an install request. Session updates reach SplitInstallListener,
 * which ends in reportInstallSuccess or reportInstallFailure. Those methods close the dialog, call
 * the callback and send an analytics event. dialogShowing and downloadStartTime are instance state
 * shared across these steps.
 */
package app.ralridex

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.funnypuri.client.R
import com.alnevia.video.sosplit.RalriDexDialog
import app.report.SensorsDataWrapper
import app.report.ReportEvent
import app.threads.MainThreadHandler
import app.core.util.ToastUtils
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.tasks.TaskExecutors
import kotlin.jvm.internal.Ref
import miui.common.log.LogRecorder

/**
 * Fetches the "veltatix_so" module on demand behind a confirmation dialog, then reports the outcome
 * to the callback and as a "veltatix_so_install_result" event.
 */
class SoInstaller {

    companion object {
        const val TAG = "VeltatixSoBackupTag"
    }

    /**
     * Set to true when a dialog is shown and checked at the top of startDownload, so a second call
     * shows no second dialog. Nothing in this class sets it back to false.
     */
    @JvmField
    var dialogShowing = false

    /**
     * Holds elapsedRealtime at the moment the install starts. Zero means no download began, so
     * cost_time is left out of the event. For example, a start at 10000 ms and a report at 13500
     * ms give a cost_time of 3500.
     */
    var downloadStartTime = 0L

    /**
     * Below API 21 this reports success without any check. If manager.d() already lists
     * "veltatix_so", success is reported at once. Otherwise the dialog is shown on the main thread,
     * so calls from other threads are posted.
     */
    fun load(activity: FragmentActivity, subscriber: InstallCallback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            subscriber.onResult(true)
            return
        }
        val applicationContext = activity.applicationContext
        // The split install component is created once and shared
        // (SplitInstallManagerFactory.create hands out the one shared manager.)
        val manager = SplitInstallManagerFactory.create(applicationContext.applicationContext ?: applicationContext)
        if (manager.installedModules.contains("veltatix_so")) {
            LogRecorder.d(4, TAG, "ms_so has installed")
            subscriber.onResult(true)
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                startDownload(activity, manager, subscriber)
            } else {
                MainThreadHandler.post { startDownload(activity, manager, subscriber) }
            }
        }
    }

    fun reportInstallFailure(
        downloadDialog: RalriDexDialog?,
        callback: InstallCallback,
        error: String?
    ) {
        // The toast and dismiss happen only while the dialog is visible, but the callback and the
        // event are sent either way.
        downloadDialog?.takeIf { it.isDialogShowing() }?.let {
            ToastUtils.showToast(R.string.veltatix_download_fail)
            it.dismissSafely()
        }
        callback.onResult(false)

        val params = HashMap<String, String>()
        val properties = HashMap<String, Any>()
        properties["result"] = "fail"
        // A null error is sent as an empty string, so the properties map never holds null.
        properties["error"] = error ?: ""
        if (downloadStartTime > 0) {
            properties["cost_time"] = SystemClock.elapsedRealtime() - downloadStartTime
        }
        val event = ReportEvent(
            "veltatix_so_install_result", params, null, null, null, properties, null, null,
            false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false
        )
        event.extraFlag = false
        event.report()
    }

    internal fun reportInstallSuccess(
        downloadDialog: RalriDexDialog?,
        callback: InstallCallback,
        byteCount: Long
    ) {
        // The callback receives true only while the dialog is still showing. Otherwise it receives
        // false, while the event below still records success.
        if (downloadDialog != null && downloadDialog.isDialogShowing()) {
            ToastUtils.showToast(R.string.veltatix_download_success)
            callback.onResult(true)
            downloadDialog.dismissSafely()
        } else {
            callback.onResult(false)
        }

        val params = HashMap<String, String>()
        val properties = HashMap<String, Any>()
        properties["result"] = "success"
        // The byte count is the session's totalBytesToDownload, as passed in by
        // SplitInstallListener.
        properties["byte_count"] = byteCount
        if (downloadStartTime > 0) {
            properties["cost_time"] = SystemClock.elapsedRealtime() - downloadStartTime
        }
        val event = ReportEvent(
            "veltatix_so_install_result", params, null, null, null, properties, null, null,
            false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false
        )
        event.extraFlag = false
        event.report()
    }

    private fun startDownload(
        activity: FragmentActivity,
        manager: SplitInstallManager,
        callback: InstallCallback
    ) {
        // The dialog listeners call this with whether the user chose Download. It is built before
        // the guard below but only used once a dialog is shown.
        val downloadStateCallback: (Boolean, RalriDexDialog?) -> Unit = { granted, dialog ->
            if (granted) {
                LogRecorder.d(4, TAG, "ms_so start download")
                downloadStartTime = SystemClock.elapsedRealtime()
                val listener = SplitInstallListener(this, dialog, callback, manager)
                // The listener is registered before startInstall, so state updates from the
                // session's start reach it. SplitInstallListener unregisters itself once the
                // install succeeds or fails.
                manager.registerListener(listener)
                val builder = SplitInstallRequest.newBuilder()
                builder.addModule("veltatix_so")
                val request = builder.build()
                val task = manager.startInstall(request)
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, SessionSuccessCallback.INSTANCE)
                // A failure of the request itself goes to RalriDexFailureListener, which also
                // receives the state listener and the manager.
                task.addOnFailureListener(
                    TaskExecutors.MAIN_THREAD,
                    RalriDexFailureListener(this, dialog, callback, manager, listener)
                )
            } else {
                LogRecorder.d(3, TAG, "cancel download")
                callback.onResult(false)
            }
        }

        if (dialogShowing) {
            return
        }
        dialogShowing = true
        // The flag starts false, is set by Download and cleared by Cancel. The same object is
        // handed to DownloadDismissListener.
        val loadingFlag = Ref.BooleanRef().apply {
            element = false
        }
        val title = null
        val message = activity.getString(R.string.veltatix_dialog_message)
        val confirm = activity.getString(R.string.veltatix_dialog_download)
        val cancel = activity.getString(R.string.continue_editing_cancel)
        val dialog = RalriDexDialog()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("message", message)
        bundle.putString("positive", confirm)
        bundle.putString("negative", cancel)
        bundle.putString("more", null)
        bundle.putInt("customLayout", 0)
        bundle.putBoolean("rightTopClose", false)
        dialog.arguments = bundle
        dialog.gravity = Gravity.CENTER
        // Touching outside the dialog does not cancel it, so it closes through its buttons or its
        // dismiss path.
        dialog.cancelOnTouchOutside = false
        val buttons = DownloadDialogListener(loadingFlag, dialog, downloadStateCallback)
        // One object takes both the button events and the state events.
        dialog.buttonListener = buttons
        dialog.dialogCallback = buttons
        dialog.dismissListener4 = DownloadDismissListener(loadingFlag, downloadStateCallback, this)
        dialog.showAsync(activity.supportFragmentManager, "BaseDialogFragment")
    }
}
