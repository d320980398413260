/*
 * Single-method callback interface for a dismissal notification.
 */
package app.ui.listener

interface DismissListener {

    fun onDismiss()
}
