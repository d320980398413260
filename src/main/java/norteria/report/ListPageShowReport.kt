/*
 * Sends the imp_list_select event for one item: the item's source and report channel go into a
 * map, which is copied into the extras of a ReportRequest built with the current
 * SensorsDataWrapper report switch and then sent through reportIfEnabled. Each AppMethodBeat.i id
 * is closed by a matching o call in reverse order.
 */
package norteria.report

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.report.ReportRequest
import app.report.SensorsDataWrapper

/**
 * list页展示打点上报
 */
fun reportListPageShow(zalsaViaItem: ZalsaViaItem) {
    AppMethodBeat.i(42135);
    AppMethodBeat.i(42131);
    AppMethodBeat.i(42128);
    AppMethodBeat.o(42128);
    AppMethodBeat.i(42124);
    val itemMap: MutableMap<String?, Any?> = HashMap()
    itemMap["article_publisher"] = zalsaViaItem.source
    itemMap["channel"] = zalsaViaItem.reportChannel
    AppMethodBeat.i(35036);
    val finalExtras: MutableMap<String?, Any?> = HashMap()
    AppMethodBeat.o(35036);
    AppMethodBeat.i(35039);
    // Both keys are always set above, so the copy always happens, even when their values are null.
    if (!itemMap.isEmpty()) {
        finalExtras.putAll(itemMap)
    }
    AppMethodBeat.o(35039);
    AppMethodBeat.i(35051);
    val reportEnabled: Boolean = SensorsDataWrapper.getInstance().reportEnabled
    AppMethodBeat.o(35051);
    AppMethodBeat.i(35087);
    val evtItem = ReportRequest("imp_list_select", finalExtras, null, null, null, null,
            null, null, false, false,
            true, reportEnabled, false, false)
    evtItem.silent = false
    AppMethodBeat.o(35087);
    evtItem.reportIfEnabled()
    AppMethodBeat.o(42124);
    AppMethodBeat.o(42131);
    AppMethodBeat.o(42135);
}
