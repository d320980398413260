/*
 * Shows a popup built from AppUtils.getToastConfig(). The popup loads the config image and routes
 * clicks on the content panel and the close button to one PopupClickListener. The companion
 * isShowing flag and the "new_function_popup_show"/"new_function_popup_hide" events bracket the
 * dialog's life: they are set in onCreateDialog and cleared in onDismiss. If no config exists when
 * the views are set up, the dialog dismisses itself and no impression is reported.
 */
package app.newfunction.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.dialog.BaseDialogFragment
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.ToastConfig
import app.util.ImageLoader
import app.util3.AppUtils
import com.funnypuri.client.R
import core.base.bus.EventBus

/**
 * 新功能弹窗
 */
class NewFunctionDialog : BaseDialogFragment() {
    /**
     * isShowing is shared by every instance in the process, so any instance's dismiss clears it.
     */
    companion object {
        /**
         * 标记弹窗是否显示
         */
        var isShowing = false
    }

    /**
     * The config stays null until initViews finds one, and getDocId falls back to "0" while it is
     * null.
     */
    private var config: ToastConfig? = null

    /**
     * A single listener instance serves both the content panel and the close button.
     */
    private val clickListener: View.OnClickListener = PopupClickListener(this)

    /**
     * The !! cannot fail, because TextUtils.isEmpty is true for null, so an absent or empty docId
     * yields "0".
     */
    fun getDocId(): String {
        val docId = config?.docId
        return if (TextUtils.isEmpty(docId)) "0" else docId!!
    }

    /**
     * The map allows null values, so a missing position or link is passed on as null, and text is
     * always empty.
     */
    fun reportPopupClick(position: String?, link: String?) {
        val map = HashMap<String, String?>()
        map["position"] = position
        map["link"] = link
        map["text"] = ""
        val sdkEnabled = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest("click_popup", map, null, null, null, null, null, null, false, false, true, sdkEnabled, false, false).apply {
            silent = false
        }.report()
    }

    /**
     * The window is centred and sized to wrap its content before the flag and the show event are
     * set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.DialogAnimation)
        }
        isShowing = true
        EventBus.getInstance().getEvent("new_function_popup_show").post()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clearing the flag here, not in onDestroyView, ties it to the dismissal itself.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 标记显示完成
        isShowing = false
        EventBus.getInstance().getEvent("new_function_popup_hide").post()
    }

    override fun getLayoutId() = R.layout.dialog_newfunction

    override fun initViews(view: View?) {
        // The config is fetched fresh each time the views are set up, not from a saved argument.
        val toastConfig = AppUtils.getToastConfig()

        if (toastConfig == null) {
            // Returning here skips the view wiring and the impression report.
            dismissSafely()

            return
        }

        this.config = toastConfig
        if (view != null) {
            val topImg : ImageView = view.findViewById(R.id.topImg)
            ImageLoader.loadImage(topImg, toastConfig.imageUrl)
            view.findViewById<View>(R.id.contentPanel).setOnClickListener(clickListener)
            view.findViewById<View>(R.id.close).setOnClickListener(clickListener)
        }

        // 上报曝光
        val map = HashMap<String, String>()
        // The impression always carries an empty text field.
        map["text"] = ""
        val enable = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest("imp_popup", map, null, null, null, null, null, null, false, false, true, enable, false, false).apply {
            silent = false
        }.report()
    }
}
