/*
 * Handles a pull past the last page. onStart shows progress when more pages exist; otherwise it
 * shows a no-more toast and hides progress. onSlideEnd starts a manual load when more pages exist
 * and always hides progress.
 */
package app.garviro.edit

import android.view.View
import app.util.showToastRes
import com.funnypuri.client.R
import com.alnevia.video.playvideo.view.FrameSlideParent
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity

/**
 * 滑动到底部可以加载更多
 */
class FrameSlideListener(
    private val activity: VideoGarviRoEditActivity
) : FrameSlideParent.SlideListener {
    override fun onStart() {
        if (activity.viewModel.hasMore) {
            activity.mBinding.progressLayout.progressView.visibility = View.VISIBLE
        } else {
            showToastRes(R.string.no_more_contents)
            activity.hideProgressView()
        }
    }

    override fun onSlideEnd() {
        if (activity.viewModel.hasMore) {
            activity.viewModel.loadMore(isRefresh = false, isAuto = false)
        }
        activity.hideProgressView()
    }
}
