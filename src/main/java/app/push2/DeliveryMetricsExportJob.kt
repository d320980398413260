/*
 * Forwards the enable flag to PushDataHelper's delivery BigQuery report, between paired trace
 * markers.
 */
package app.push2

import app.push.pushprocess.PushDataHelper
import com.tencent.matrix.trace.core.AppMethodBeat

object DeliveryMetricsExportJob {
    fun export(enable: Boolean) {
        AppMethodBeat.i(60365);
        PushDataHelper.reportDeliveryBigQuery(enable);
        AppMethodBeat.o(60365);
    }
}
