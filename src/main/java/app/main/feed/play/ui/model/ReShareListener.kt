package app.main.feed.play.ui.model

import com.alnevia.share.ShareDialogChooser
import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel

/** Told when the play page's video is reposted from the share chooser: the repost is reported. */
class ReShareListener(val model: VideoItemEpoxyModel) : ShareDialogChooser.ReShareListener {
    override fun onReShare() {
        model.reportClick("repost")
    }
}
