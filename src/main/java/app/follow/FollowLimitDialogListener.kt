/*
 * However the limit dialog closes, dismissal reports an "out of limit" error and clears the shared
 * dialog reference; every other button does nothing.
 */
package app.follow

import com.alnevia.view.dialog.OriginalDialogFragment
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class FollowLimitDialogListener(
    private val onError: Consumer<Throwable>,
    private val dialogRef: Ref.ObjectRef<OriginalDialogFragment?>
) : OriginalDialogFragment.ActionListener {

    override fun onCancel(dialog: OriginalDialogFragment) {
        
    }

    override fun onConfirm(dialog: OriginalDialogFragment) {
        
    }

    override fun onMore(dialog: OriginalDialogFragment) {
        
    }

    override fun onDismissed(dialog: OriginalDialogFragment) {
        onError.accept(Throwable("out of limit"))
        dialogRef.element = null
    }
}
