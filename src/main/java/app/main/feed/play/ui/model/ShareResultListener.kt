package app.main.feed.play.ui.model

import com.alnevia.share.ShareDialogChooser
import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel

/**
 * Told once the play page's share went out: the share is reported for the item and the share
 * icon plays its press animation.
 */
class ShareResultListener(val model: VideoItemEpoxyModel) : ShareDialogChooser.ShareResultListener {
    override fun onShareResult(type: Int, packageName: String?) {
        model.notifyItemAction("share_success")
        model.startScaleAnimation()
    }
}
