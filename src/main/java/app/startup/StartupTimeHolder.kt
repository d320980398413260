/*
 * Holds an optional startup cost-time monitor, null until assigned.
 */
package app.startup

import taskstarter.CostTimesMonitor

object StartupTimeHolder {
    @JvmField
    var startUpCostTimesMonitor: CostTimesMonitor? = null
}
