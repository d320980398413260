/*
 * Handles the exit dialog's buttons: cancel stops the controller's download and reports failure,
 * while dismissal reports the result and clears both the dialog reference and the finished flag,
 * so the next close builds a new dialog.
 */
package app.effects.assetload

import app.video.upload.StatsReporter
import com.alnevia.view.dialog.OriginalDialogFragment

/**
 * 弹窗按钮监听器
 */
internal class DialogButtonListener(
    private val controller: AssetLoadController
) : OriginalDialogFragment.ActionListener {

    override fun onConfirm(fragment: OriginalDialogFragment) {
        StatsReporter.reportChoice("yes")
    }

    override fun onCancel(fragment: OriginalDialogFragment) {
        controller.cancelDownload()
        controller.listener?.onFailed()
        StatsReporter.reportChoice("no")
    }

    override fun onMore(fragment: OriginalDialogFragment) {
        // 不需要
    }

    override fun onDismissed(fragment: OriginalDialogFragment) {
        // The inverse of isFinished is read here, before the following lines reset it to false.
        controller.listener?.onLoaded(!controller.isFinished, controller.currentSticker)
        controller.originalDialog = null
        controller.isFinished = false
    }
}
