package app.alteno.share

import app.ui.listener.StateListener
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Listener for share state: show reports "share", and hide dismisses the dialog (allowing state
 * loss) before reporting "cancel". Errors do nothing.
 */
internal class ShareCallback(private val dialog: AltenoShareDialog) : StateListener {

    override fun onShow() {
        AppMethodBeat.i(47241)
        AltenoTracker.INSTANCE.reportClickCheck("share")
        AppMethodBeat.o(47241)
    }

    override fun onHide() {
        AppMethodBeat.i(47246)
        dialog.dismissAllowingStateLoss()
        AltenoTracker.INSTANCE.reportClickCheck("cancel")
        AppMethodBeat.o(47246)
    }

    override fun onError() {
        AppMethodBeat.i(47251)
        AppMethodBeat.o(47251)
    }
}
