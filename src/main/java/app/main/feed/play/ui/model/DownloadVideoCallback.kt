package app.main.feed.play.ui.model

import androidx.fragment.app.FragmentActivity
import app.ad.tracking.DownloadAdManager
import app.ban.BanHelper
import app.follow.Action
import app.news.UserActionHelper
import app.share.ShareStyleHelper
import app.util2.CommonUtils
import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel

/**
 * Continues a download from the play page once the download ad gate lets it through: opens the
 * item for download and records the download. Nothing opens when the holder's activity is not a
 * FragmentActivity.
 */
class DownloadVideoCallback(val model: VideoItemEpoxyModel) : DownloadAdManager.DownloadAdCallback {
    override fun onResult() {
        ShareStyleHelper.shareLink = null
        val activity = model.mHolder.activity as? FragmentActivity ?: return
        val item = model.videoData.item
        CommonUtils.openNewsItemWithListener(activity, item, null, 1, Action {
            model.reportClick("download")
        }, model.listener.info)
        UserActionHelper.reportDownloadActionToBrivaTor(item)
        BanHelper.saveInteractionDate()
    }
}
