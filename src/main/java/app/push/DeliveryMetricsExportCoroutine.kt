/*
 * Passes the enable flag on to the push data helper's delivery export setting.
 */
package app.push

import push.data.PushDataHelper
import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun deliveryMetricsExportCoroutine(enable: Boolean) {
    AppMethodBeat.i(47685);
    PushDataHelper.setDeliveryBigQuery(enable);
    AppMethodBeat.o(47685);
}
