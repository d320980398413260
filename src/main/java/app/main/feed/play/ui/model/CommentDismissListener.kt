package app.main.feed.play.ui.model

import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel

/**
 * Runs when the comment dialog opened from the play page's comment icon, count or guide closes:
 * the model refreshes the comment count it shows.
 */
class CommentDismissListener(val model: VideoItemEpoxyModel) : Runnable {
    override fun run() {
        model.onCommentDismiss()
    }
}
