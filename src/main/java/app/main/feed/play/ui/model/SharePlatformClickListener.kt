package app.main.feed.play.ui.model

import androidx.appcompat.app.AppCompatActivity
import app.share.ShareHelper
import com.alnevia.share.ShareDialogChooser
import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel

/**
 * Told which target the play page's share chooser is sharing to: type 0 reports "share_" with the
 * target's name, type 1 (the system chooser) reports "more".
 */
class SharePlatformClickListener(val model: VideoItemEpoxyModel, val activity: AppCompatActivity) :
    ShareDialogChooser.PlatformClickListener {
    override fun onPlatformClick(type: Int, packageName: String?) {
        if (type == 0) {
            model.reportClick("share_" + ShareHelper.getSourceName(packageName))
        } else {
            model.reportClick("more")
        }
    }
}
