/*
 * Base for privacy dialogs that neither the back key nor an outside tap can close; subclasses
 * report agreement through the listener field.
 */
package app.privacy

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.dialog.BaseDialogFragment
import java.util.LinkedHashMap

abstract class BasePrivacyDialogFragment : BaseDialogFragment() {
    /**
     * Cleared by clearViews each time the fragment's view is destroyed.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    var listener: PrivacyCallback? = null

    // Swallows the back key so the dialog cannot be dismissed with it
    class DialogBackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            // Returning true consumes the event, so only the back key is swallowed and every other
            // key reaches the dialog as usual.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        onCreateDialog.setOnKeyListener(DialogBackKeyListener())
        // Together with the key listener, this leaves the dialog open on both back presses and
        // outside taps.
        onCreateDialog.setCanceledOnTouchOutside(false)
        return onCreateDialog
    }

    open fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
