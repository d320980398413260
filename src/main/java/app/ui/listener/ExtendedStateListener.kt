/*
 * Adds an onReady callback to StateListener's show, hide and error callbacks.
 */
package app.ui.listener

interface ExtendedStateListener : StateListener {

    fun onReady()
}
