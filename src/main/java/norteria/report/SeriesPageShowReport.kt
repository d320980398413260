/*
 * Sends the imp_series_select event for one item, carrying the series name and report channel as
 * extras of a ReportRequest that uses the current SensorsDataWrapper report switch and is passed
 * to reportIfEnabled. Trace ids are opened and closed in nested pairs.
 */
package norteria.report

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.report.ReportRequest
import app.report.SensorsDataWrapper

/**
 * series页展示打点上报
 */
fun reportSeriesPageShow(zalsaViaItem: ZalsaViaItem) {
    AppMethodBeat.i(42191);
    AppMethodBeat.i(42188);
    AppMethodBeat.i(42184);
    AppMethodBeat.o(42184);
    AppMethodBeat.i(42181);
    val itemMap: MutableMap<String?, Any?> = HashMap()
    // An item without special type tag info, or with a null effect name, reports an empty series
    // name rather than null.
    itemMap["series_name"] = zalsaViaItem.tagInfo.specialTypeTagInfo?.effectName ?: ""
    itemMap["channel"] = zalsaViaItem.reportChannel
    AppMethodBeat.i(35036);
    val finalExtras: MutableMap<String?, Any?> = HashMap()
    AppMethodBeat.o(35036);
    AppMethodBeat.i(35039);
    if (!itemMap.isEmpty()) {
        finalExtras.putAll(itemMap)
    }
    AppMethodBeat.o(35039);
    AppMethodBeat.i(35051);
    val reportEnabled: Boolean = SensorsDataWrapper.getInstance().reportEnabled
    AppMethodBeat.o(35051);
    AppMethodBeat.i(35087);
    val evtItem = ReportRequest("imp_series_select", finalExtras, null, null, null, null,
        null, null, false, false,
        true, reportEnabled, false, false)
    evtItem.silent = false
    AppMethodBeat.o(35087);
    evtItem.reportIfEnabled()
    AppMethodBeat.o(42181)
    AppMethodBeat.o(42188);
    AppMethodBeat.o(42191);
}
