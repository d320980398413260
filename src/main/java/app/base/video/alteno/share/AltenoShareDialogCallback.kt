package app.base.video.alteno.share

import app.alteno.share.AltenoTracker
import app.ui.listener.StateListener
import com.alnevia.video.alteno.share.AltenoShareDialog

/**
 * Buttons of the "leave without sharing?" prompt over the z-points share panel: share keeps the
 * panel open, cancel closes it. Both choices are tracked.
 */
class AltenoShareDialogCallback(private val dialog: AltenoShareDialog) : StateListener {
    override fun onShow() {
        AltenoTracker.INSTANCE.reportClickCheck("share")
    }

    override fun onHide() {
        dialog.dismissAllowingStateLoss()
        AltenoTracker.INSTANCE.reportClickCheck("cancel")
    }

    override fun onError() {
    }
}
