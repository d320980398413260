/*
 * Holds one shared MonitorState, created on first access to value.
 */
package app.monitor.resource

internal object MonitorSingleton {
    val stateLazy = lazy { MonitorState() }
}
