/*
 * Clears JsManager's shareDialog reference once that dialog is dismissed, so the closed dialog is
 * no longer held.
 */
package app.webgame.bridge

import com.tencent.matrix.trace.core.AppMethodBeat

import app.alteno.share.AltenoShareDialog

internal class ShareDismissListener(private val owner: JsManager) :
    AltenoShareDialog.DismissListener {
    override fun onDismiss() {
        AppMethodBeat.i(50296)
        owner.shareDialog = null
        AppMethodBeat.o(50296)
    }
}
