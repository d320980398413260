package app.main.feed.play.ui.model

/**
 * Posted to the item view by the controller's onModelBound: hands the events that were queued for
 * the model's id to the bound model, in the order they were queued.
 */
class BoundEventsRunnable(
    private val events: List<Any>?,
    private val model: BaseEpoxyModel<*>,
) : Runnable {
    override fun run() {
        events?.forEach { model.onEvent(it) }
    }
}
