package app.base.video.play.ui.refresh

import androidx.lifecycle.Observer
import app.playvideo.state.LoadState
import app.playvideo.state.LoadUiState
import com.alnevia.video.playvideo.ui.refresh.RefreshManager

/**
 * Shows the feed's footer spinner while a page is appended (a load with no position, as
 * PopularVideoViewModel starts it), and ends both the footer and the pull spinner once a load is
 * over.
 */
class LoadMoreObserver(private val manager: RefreshManager) : Observer<LoadUiState?> {
    override fun onChanged(value: LoadUiState?) {
        val state = value ?: return
        if (state.loadState == LoadState.LOADING) {
            if (state.loadType == null) {
                manager.showLoadMoreLoading()
            }
        } else {
            manager.hideLoadMoreLoading()
        }
    }
}
