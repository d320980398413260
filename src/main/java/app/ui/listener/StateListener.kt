/*
 * Callback interface with three methods, for show, hide and error events.
 */
package app.ui.listener

interface StateListener {

    fun onShow()

    fun onHide()

    fun onError()
}
