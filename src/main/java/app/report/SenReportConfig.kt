/*
 * Holds sampling settings read once per process and logged: p0, p1 and p2 come from stored values
 * with defaults 100, 20 and 10. sensorGroup is a persistent random bucket, and sessionBuffer is
 * created on first access. Values saved later take effect only after a restart.
 */
package app.report

import miui.common.log.LogRecorder

object SenReportConfig {

    val p0Sample: Int by lazy {
        SenReportSampler.getSample("p0", 100).also {
            LogRecorder.d(3, "SenReport", "p0:$it")
        }
    }

    val p1Sample: Int by lazy {
        SenReportSampler.getSample("p1", 20).also {
            LogRecorder.d(3, "SenReport", "p1:$it")
        }
    }

    val p2Sample: Int by lazy {
        SenReportSampler.getSample("p2", 10).also {
            LogRecorder.d(3, "SenReport", "p2:$it")
        }
    }

    val sensorGroup: Int by lazy {
        SenReportSampler.getOrCreateSample("key_sensor_group")
    }

    val sessionBuffer: EventPriorityMap by lazy {
        EventPriorityMap()
    }

}
