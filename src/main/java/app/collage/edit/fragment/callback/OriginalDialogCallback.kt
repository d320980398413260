/*
 * Reduces a dialog's four actions to one Boolean callback: confirm passes true, cancel passes
 * false, and dismissal or the more action call nothing.
 */
package app.collage.edit.fragment.callback

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.dialog.OriginalDialogFragment

class OriginalDialogCallback(
    private val create: (Boolean) -> Unit
) : OriginalDialogFragment.ActionListener {
    override fun onCancel(fragment: OriginalDialogFragment) {
        AppMethodBeat.i(45235)
        create(false)
        AppMethodBeat.o(45235)
    }

    /**
     * A plain dismissal leaves create uncalled.
     */
    override fun onDismissed(fragment: OriginalDialogFragment) {
    }

    override fun onConfirm(fragment: OriginalDialogFragment) {
        AppMethodBeat.i(45241)
        create(true)
        AppMethodBeat.o(45241)
    }

    override fun onMore(fragment: OriginalDialogFragment) {
    }
}
