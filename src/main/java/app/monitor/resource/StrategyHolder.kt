/*
 * Global strategy; startResourceMonitor must assign it before any report reads it.
 */
package app.monitor.resource

internal object StrategyHolder {
    lateinit var strategy: ReportStrategy
}
