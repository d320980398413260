/*
 * Exposes the listener from ConnectionListenerDefaults as one shared value.
 */
package app.report

object AppConfigHolder {

    val client = ConnectionListenerDefaults.listener
}
