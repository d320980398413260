package f.a.m1.q.tracehelper

import app.solvirex.SolviRexManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem

internal suspend fun PopularDbDataSourceRead(): List<BaseFlowItem> {
    AppMethodBeat.i(33478)
    // The store's list is assumed mutable and is rewritten in place.
    var itemsByChannel = SolviRexManager.getItemsByChannel("ssss_popular") as MutableList<BaseFlowItem>
    // drop duplicates while keeping the original order
    val distinctItems = LinkedHashSet(itemsByChannel)
    itemsByChannel.clear()
    itemsByChannel.addAll(distinctItems)
    val it: Iterator<BaseFlowItem> = itemsByChannel.iterator()
    while (it.hasNext()) {
        var next = it.next()
        // Every cached item must be a ZalsaViaItem, or this cast throws.
        var insertChannel = next as ZalsaViaItem
        insertChannel.bindChannel("ssss_popular", "ssss_popular")
        insertChannel.feedType = "cache"
    }
    AppMethodBeat.o(33478)
    return itemsByChannel
}
