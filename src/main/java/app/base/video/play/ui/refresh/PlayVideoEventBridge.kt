package app.base.video.play.ui.refresh

import com.alnevia.video.playvideo.ui.refresh.RefreshManager

/**
 * What the slide parent under the video pager reports to the feed: the user pulled past the last
 * video (load the next page) or settled on a page (sliding allowed only on the last one).
 */
class PlayVideoEventBridge(private val manager: RefreshManager) {
    fun onPullToLoadMore() {
        manager.loadData(2)
    }

    fun onPageSettled(position: Int) {
        manager.updateSlideEnable(position)
    }
}
