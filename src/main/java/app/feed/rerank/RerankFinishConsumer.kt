package app.feed.rerank

import com.alnevia.data.beans.BaseFlowItem
import common.core.event.EventBus
import app.report2.MonitorEvent
import io.reactivex.functions.Consumer

/**
 * Runs on the main thread, as triggerRerank observes on it.
 */
class RerankFinishConsumer(private val rerankType: String, private val position: Int, private val feedbackType: Boolean) :
    Consumer<List<BaseFlowItem>> {

    override fun accept(finalList: List<BaseFlowItem>) {
        // An empty result is neither posted on "rerank_finish" nor reported.
        if (finalList.isNotEmpty()) {
            EventBus.getInstance().get("rerank_finish").postValue(
                RerankManager.RerankResult(rerankType, position, finalList)
            )
            val event = MonitorEvent()
            event.setEventName("rerank_finish")
            event.append("rerank_type", rerankType)
            event.append("feedback_type", feedbackType.toString())
            event.append("position", position.toString())
            event.append("list_size", finalList.size.toString())
            event.report()
        }
    }
}
