/*
 * Clears the holder's dialog reference on dismiss, so the holder no longer keeps a closed dialog.
 */
package app.alteno.share

import com.tencent.matrix.trace.core.AppMethodBeat

internal class DismissListener(
    private val holder: ShareDialogHolder
) : AltenoShareDialog.DismissListener {
    override fun onDismiss() {
        AppMethodBeat.i(47279)
        holder.shareDialog = null
        AppMethodBeat.o(47279)
    }
}
