package app.main.feed.play.ui.model

import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel

/**
 * Runs when the "to popular" request for the model's video succeeded: the change is reported for
 * the item.
 */
class PopularCallback(val model: VideoItemEpoxyModel) : Runnable {
    override fun run() {
        model.reportClick("to_popular")
    }
}
