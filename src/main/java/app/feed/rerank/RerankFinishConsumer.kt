/*
 * Receives a reordered feed list. Only when the list is not empty, it posts the list with the
 * rerank type and anchor position on the "rerank_finish" event bus channel. It then sends a
 * monitor event recording the type, the feedback direction, the position and the list size.
 */
package app.feed.rerank

import com.alnevia.data.beans.BaseFlowItem
import common.core.event.EventBus
import app.report2.ReporterFacade.MonitorEvent
import io.reactivex.functions.Consumer

class RerankFinishConsumer(private val rerankType: String, private val position: Int, private val feedbackType: Boolean) :
    Consumer<List<BaseFlowItem>> {

    override fun accept(finalList: List<BaseFlowItem>) {
        if (finalList.isNotEmpty()) {
            EventBus.getInstance().get<RerankManager.RerankResult>("rerank_finish").postValue(
                RerankManager.RerankResult(rerankType, position, finalList)
            )
            val event = MonitorEvent()
            event.remove("rerank_finish")
            event.put("rerank_type", rerankType)
            event.put("feedback_type", feedbackType.toString())
            event.put("position", position.toString())
            event.put("list_size", finalList.size.toString())
            event.send()
        }
    }
}
