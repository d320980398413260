/*
 * Handles the dialog that asks the user to confirm a follow. Confirming marks the shared flag and
 * starts a forced follow through launchFollow. Dismissing without confirming reports a "blacklist
 * cancel follow" error. Every dismissal clears the shared dialog reference.
 */
package app.follow

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alnevia.view.dialog.OriginalDialogFragment
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class FollowConfirmDialogListener(
    private val confirmed: Ref.BooleanRef,
    private val action: String,
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val onSuccess: Consumer<FollowUtils.FollowResult>,
    private val onError: Consumer<Throwable>,
    private val dialogRef: Ref.ObjectRef<OriginalDialogFragment?>
) : OriginalDialogFragment.ActionListener {
    override fun onCancel(dialog: OriginalDialogFragment) {
        
    }

    override fun onConfirm(dialog: OriginalDialogFragment) {
        // This must be set before dismissal, because onDismissed reads it to decide whether to
        // report the cancel error.
        confirmed.element = true
        FollowUtils.launchFollow(0, action, "1", context, fragmentManager, onSuccess, onError, true)
    }

    override fun onMore(dialog: OriginalDialogFragment) {
        
    }

    override fun onDismissed(dialog: OriginalDialogFragment) {
        if (!confirmed.element) {
            onError.accept(Throwable("blacklist cancel follow"))
        }
        dialogRef.element = null
    }
}
