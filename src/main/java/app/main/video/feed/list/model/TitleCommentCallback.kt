package app.main.video.feed.list.model

import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel

/**
 * Runs when the comment dialog opened from a video's title closes: the model refreshes the
 * comment count it shows.
 */
class TitleCommentCallback(val model: VideoItemEpoxyModel) : Runnable {
    override fun run() {
        model.onCommentDismiss()
    }
}
