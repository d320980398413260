/*
 * Shows a centered permission dialog with OK and cancel buttons. create puts the message, source,
 * type and prompt flag into the arguments, onCreate reads them back into fields, and showSafely
 * stores the result callback before showing. A click records result (1 for OK, 2 for cancel),
 * dismisses, then tells ResultCallback whether it was cancel; onDismiss later passes result to
 * DismissListener, which sees 0 if the dialog closed without a button. When isPrompt is false, OK
 * also calls PermissionUtils.openAppSettings, and clicks and impressions are reported.
 */
package com.alnevia.permission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionTracker
import app.permission.PermissionUtils
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.dialog.BaseDialogFragment
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

class PermissionDialog : BaseDialogFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun create(msg: String, source: String, type: String, isPrompt: Boolean): PermissionDialog {
            AppMethodBeat.i(39553);
            val dialog = PermissionDialog()
            dialog.arguments = bundleOf("msg_text" to msg, "source" to source, "type" to type, "is_prompt" to isPrompt)
            AppMethodBeat.o(39553);
            return dialog
        }
    }

    var message: String? = ""
    var source = ""
    var type = ""
    var isPrompt = false
    private var result = 0
    private var resultCallback: ResultCallback? = null
    @JvmField
    var dismissListener2: DismissListener? = null
    private val viewCache = mutableMapOf<Int, View>()

    fun showSafely(activity: FragmentActivity?, callback: ResultCallback?) {
        AppMethodBeat.i(39618);
        // When the activity is missing, destroyed or finishing, nothing is shown and the callback
        // is not kept, so it is never called.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            AppMethodBeat.o(39618);
            return
        }
        resultCallback = callback
        showAsync(activity.supportFragmentManager, "PermissionDialog")
        AppMethodBeat.o(39618);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(39584);
        super.onCreate(savedInstanceState)
        // Arguments are read only while message is null or empty. Since message starts as "", a
        // dialog from create always loads them, while a message assigned directly beforehand keeps
        // the fields as set.
        if (message.isNullOrEmpty()) {
            arguments?.run {
                message = getString("msg_text", "")
                source = getString("source", "")
                type = getString("type", "")
                isPrompt = getBoolean("is_prompt", false)
            }
        }
        AppMethodBeat.o(39584);
    }

    override fun getLayoutId() = R.layout.dialog_permission

    override fun initViews(view: View) {
        AppMethodBeat.i(39597);
        (findCachedView(com.funnypuri.client.R.id.tv_desc) as TextView).text = message

        (findCachedView(com.funnypuri.client.R.id.btn_ok) as TextView).setOnClickListener(this)
        (findCachedView(com.funnypuri.client.R.id.btn_cancel) as TextView).setOnClickListener(this)
        AppMethodBeat.o(39597);
    }

    override fun onClick(v: View?) {
        AppMethodBeat.i(39610);
        when (v?.id) {
            R.id.btn_ok -> {
                // In prompt mode OK only closes the dialog; otherwise it also calls
                // PermissionUtils.openAppSettings with the context and reports "OK" under source.
                if (!isPrompt) {
                    PermissionUtils.openAppSettings(context)
                    PermissionTracker.reportPermissionClick(source, "OK")
                }
                result = 1
                dismissSafely()
                // The callback gets false for OK and true for cancel, matching its isCancel
                // parameter.
                resultCallback?.onChoiceMade(false)
            }
            R.id.btn_cancel -> {
                result = 2
                dismissSafely()
                if (!isPrompt) {
                    PermissionTracker.reportPermissionClick(source, "CANCEL")
                }
                resultCallback?.onChoiceMade(true)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(39610);
    }

    override fun onResume() {
        AppMethodBeat.i(39603);
        super.onResume()
        // Runs on every resume while the dialog is shown, so coming back to it sends another
        // impression; prompt dialogs send none.
        if (!isPrompt) {
            // Report the impression of the permission dialog
            val params = HashMap<String, Any>()
            val properties = HashMap<String, Any>()
            properties["permission_source"] = source
            properties["permission_type"] = type
            val trackEnabled = SensorsDataWrapper.getInstance().reportEnabled
            val request = ReportRequest("imp_permission", params, null, null, null, properties, null, null,
                false, false, true, trackEnabled, false, false)
            request.silent = false
            request.report()
        }
        AppMethodBeat.o(39603);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppMethodBeat.i(39591);
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setWindowAnimations(R.style.OriginalDialogAnimation)
        }
        // Touches outside the window do not dismiss the dialog; the window is centered and sized
        // to its content.
        dialog.setCanceledOnTouchOutside(false)
        AppMethodBeat.o(39591);
        return dialog
    }

    override fun onDismiss(di: DialogInterface) {
        AppMethodBeat.i(39629);
        super.onDismiss(di)
        // Fires after every dismissal, with result still 0 when no button led to it.
        dismissListener2?.onPermissionDismissed(result)
        AppMethodBeat.o(39629);
    }

    override fun onDestroyView() {
        AppMethodBeat.i(39650);
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so the cache is cleared to keep a
        // recreated view from reusing stale ones.
        viewCache.clear()
        AppMethodBeat.o(39650);
    }

    interface DismissListener {
        fun onPermissionDismissed(result: Int)
    }

    interface ResultCallback {
        fun onChoiceMade(isCancel: Boolean)
    }

    // Looks up a view of the dialog by id, caching the views that were found
    fun findCachedView(viewId: Int): View? {
        AppMethodBeat.i(39636);
        var cachedView = viewCache[viewId]
        if (cachedView == null) {
            // Before the fragment has a view, view is null, so the lookup returns null and nothing
            // is cached.
            cachedView = view?.findViewById(viewId)
            if (cachedView != null) {
                viewCache[viewId] = cachedView
            }
        }
        AppMethodBeat.o(39636);
        return cachedView
    }
}
