/*
 * Handles the close action of the download progress view. It drops the controller's progress
 * fragment, shows a yes/no exit dialog whose buttons go to DialogButtonListener, and logs a
 * non-realtime impression event. onRetry does nothing.
 */
package app.effects.assetload

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import com.funnypuri.client.R
import com.alnevia.downloadAndSave.DownloadProcessFragment
import com.alnevia.view.dialog.OriginalDialogFragment

/**
 * 下载过程监听器 - 退出弹窗处理
 */
internal class ExitDialogHandler(
    private val controller: AssetLoadController
) : DownloadProcessFragment.DownloadActionListener {

    override fun onClose() {
        // 退出弹窗只创建一次，之后复用
        if (controller.originalDialog == null) {
            val fragment = OriginalDialogFragment()
            fragment.setContentText(controller.activity?.getString(R.string.loading_exit_content))
            fragment.setPositiveText(R.string.dialog_yes)
            fragment.setNegativeText(R.string.dialog_no)
            controller.originalDialog = fragment
            fragment.actionListener = DialogButtonListener(controller)
        }
        // The dialog is shown through the controller's fragmentManager. It is rebuilt only after
        // DialogButtonListener.onDismissed has cleared originalDialog.
        controller.downloadFragment = null
        controller.originalDialog?.showDialog(controller.fragmentManager)

        // The impression is sent with an empty parameter map. The enabled flag is read from
        // SensorsDataWrapper at the moment of each close.
        val params = HashMap<String, Any>()
        val enabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest(
            "imp_effect_load", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        request.realTime = false
        request.report()
    }

    override fun onRetry() {
    }
}
