/*
 * Applies a reranked feed list to the video feed only while the page is idle, that is when
 * isSlideVisible() is false and the list is not being dragged. A result is taken only if its
 * position matches the current position, or the one before it for a "skip" result, and the current
 * item's docId equals the docId at the same index in the new list, so the item on screen does not
 * change. On a match, the flow store's contents are replaced, then videos and effects are
 * preloaded from the next position.
 */
package app.home.feed

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.advideo.data.AdVideoManager
import app.homepage.guide.EffectGuideManager
import app.feed.rerank.RerankManager.RerankResult
import app.feed.stream.PopularVideoViewModel
import app.norteria.VideoCacheManager
import com.alnevia.data.beans.ZalsaViaItem

class AutoSkipObserver<T>(val owner:PopularVideoFragment) : Observer<RerankResult> {
    override fun onChanged(result: RerankResult?) {
        val pageContainer = owner.pageContainer ?: return

        // A result that arrives during a drag or while isSlideVisible() is true is dropped, not
        // kept for later.
        if (!pageContainer.isSlideVisible()
            && pageContainer.mPageStateChangeHandler.scrollState != RecyclerView.SCROLL_STATE_DRAGGING
        ) {
            val viewModel = owner.viewModel
            if (viewModel is PopularVideoViewModel) {
                val list = result?.list
                // A null or empty list, or an empty flow store, ends here with no change.
                if (list != null && list.isNotEmpty() && viewModel.getFlowStore().size != 0) {
                    // A skip result refers to the item before the current one
                    if (result?.rerankType == "skip") {
                        // Example: with currentPosition 5, a skip result must carry position 4 and
                        // any other type position 5; all other results return.
                        if (result?.position != viewModel.currentPosition - 1) {
                            return
                        }
                    } else if (result?.position != viewModel.currentPosition) {
                        return
                    }
                    val item = viewModel.getFlowStore().getItem(viewModel.currentPosition)
                    val newItem = list.getOrNull(viewModel.currentPosition) as? ZalsaViaItem
                    // If the new list is shorter than currentPosition + 1, newItem is null, the
                    // docIds differ and nothing is replaced.
                    if (!item?.docId.isNullOrEmpty() && item?.docId == newItem?.docId) {
                        AdVideoManager.handleRerankResult(result!!)
                        viewModel.getFlowStore().replaceContents(
                            viewModel.getFlowStore().items,
                            list as List<ZalsaViaItem>
                        )
                        // Preloading starts at currentPosition + 1, after the shown item, and
                        // reads the store's items after replacement.
                        VideoCacheManager.getInstance().preloadItems(
                            viewModel.getFlowStore().items as List<com.alnevia.data.beans.BaseFlowItem>,
                            viewModel.currentPosition + 1
                        )
                        EffectGuideManager.downloadEffectList(
                            viewModel.getFlowStore().items,
                            viewModel.currentPosition + 1
                        )

                    }
                }
            }
        }
    }
}
