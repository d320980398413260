/*
 * Callback for a dialog's shown, switch-changed and hidden events, each receiving the dialog.
 */
package app.settings.personality

import app.dialog.BaseDialogFragment

interface PersonalityCallback {
    fun onShown(dialog: BaseDialogFragment)

    fun onChanged(checked: Boolean, dialog: BaseDialogFragment)

    fun onHidden(dialog: BaseDialogFragment)
}
