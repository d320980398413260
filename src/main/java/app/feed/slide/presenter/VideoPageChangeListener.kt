/*
 * Drives video playback for a ViewPager2 slide feed by reacting to page changes. onPageSelected
 * records the selection in the shared NewsFeedState through selectItem, then starts playback on
 * the bound holder's play view. If the holder is not bound yet, it stores the position in
 * pendingPosition, and onScrollSettled completes the work later. lastItemId and pendingPosition
 * carry state between these two paths, and the bind callbacks are created with this listener.
 */
package app.feed.slide.presenter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feed.state.NewsFeedState
import app.norteria.player.NorteRiaPresenter
import com.alnevia.video.playvideo.ui.model.AdItemEpoxyModel
import app.main.feed.play.ui.model.BaseEpoxyModel
import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel
import app.util.recyclerView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.SlidePlayView

/**
 * Manages ViewPager2 page change events and media playback for slide video list.
 * Handles preparing and playing video items based on page selection.
 */
class VideoPageChangeListener(
    private val viewPager: ViewPager2,
    private val playerController: NorteRiaPresenter?,
    private val videoContext: NewsFeedState,
    private val pageCallback: PageStateCallback
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Holds the latest ViewPager2 scroll state, which is also forwarded to pageCallback.
     */
    var scrollState: Int = 0
    /**
     * Id of the model last passed to preparePlay; onScrollSettled compares it to notice a
     * different model at the selected position.
     */
    private var lastItemId: Long? = null
    /**
     * Position selected before its holder was bound; NO_POSITION means nothing is pending.
     */
    private var pendingPosition: Int = RecyclerView.NO_POSITION

    val footerBindCallback by lazy { FooterBindCallback(this) }
    val flowItemBindCallback by lazy { FlowItemBindCallback(this) }
    val retryModelBindCallback by lazy { RetryModelBindCallback(this) }
    val emptyRetryBindCallback by lazy { EmptyRetryBindCallback(this) }
    private val playStateListener by lazy { PlayStateListener(this) }

    init {
        // Construction requires a non-null playerController, because the !! throws otherwise.
        playerController!!.setListener(playStateListener)
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
        pageCallback.onPageScrollStateChanged(state)
    }

    override fun onPageSelected(position: Int) {
        val flowItem = pageCallback.getItem(position) ?: return

        // selectItem returns false for the same item, even at a new position, so playback is
        // prepared only when the item changes.
        if (!selectItem(position, flowItem)) {
            return
        }

        val holder = viewPager.recyclerView.findViewHolderForAdapterPosition(position)

        if (holder == null) {
            // not bound yet; playback starts once the holder is bound
            pendingPosition = position
        } else {
            val epoxyHolder = holder as EpoxyViewHolder
            val typedModel = epoxyHolder.model as BaseEpoxyModel<out EpoxyHolder>

            // Only ad and video holders expose a play view; other holder types get no playback,
            // but the pending position is still cleared.
            if (epoxyHolder.holder is AdItemEpoxyModel.ViewHolder) {
                preparePlay(typedModel, (epoxyHolder.holder as AdItemEpoxyModel.ViewHolder).playView)
            } else if (epoxyHolder.holder is VideoItemEpoxyModel.HolderViewBinder) {
                preparePlay(typedModel, (epoxyHolder.holder as VideoItemEpoxyModel.HolderViewBinder).playView)
            }

            pendingPosition = RecyclerView.NO_POSITION
        }
    }

    private fun preparePlay(model: BaseEpoxyModel<out EpoxyHolder>, playView: SlidePlayView?) {
        // lastItemId is recorded even when there is no play view to play on.
        lastItemId = model.id()
        if (playView != null) {
            val flowItem = model.getZalsaViaItem()
            if (flowItem != null) {
                videoContext.pageState?.bindItem(model.position, flowItem)
            }
            playerController?.play(playView)
            model.onShown()
        }
    }

    private fun selectItem(position: Int, item: ZalsaViaItem): Boolean {
        // Example: item A is at index 2 and the pager moves to B at 3. The model at 2 is hidden,
        // play end is reported, playState becomes 3 and true is returned. If A reappears at index
        // 5, only selectedIndex changes and false is returned.
        val isSameItem = videoContext.currentItem == item
        val currentIndex = videoContext.selectedIndex

        if (isSameItem && currentIndex == position) {
            return false
        }

        // A negative index means nothing was selected before, so there is no previous model to
        // hide.
        if (!isSameItem && currentIndex >= 0) {
            getModelAt(currentIndex)?.onHidden()
            val tracker = videoContext.pageState
            if (tracker != null) {
                tracker.reportWatchPercent()
                tracker.reportPlayEnd()
                videoContext.playState = 3
            }
        }

        videoContext.selectedIndex = position
        videoContext.currentItem = item

        // Runs for a moved same item too, so the callback sees every position change.
        pageCallback.onPageSelected(position)
        return !isSameItem
    }

    fun getCurrentModel(): BaseEpoxyModel<out EpoxyHolder>? {
        return getModelAt(viewPager.currentItem)
    }

    private fun getModelAt(position: Int): BaseEpoxyModel<out EpoxyHolder>? {
        val holder = viewPager.recyclerView.findViewHolderForAdapterPosition(position)
        // Returns null for unbound positions and for holders that are not Epoxy holders.
        if (holder !is EpoxyViewHolder) {
            return null
        }
        return holder.model as BaseEpoxyModel<out EpoxyHolder>
    }

    fun onScrollSettled(
        state: Int,
        epoxyModel: com.airbnb.epoxy.EpoxyModel<*>,
        playView: SlidePlayView?
    ) {
        // Only the SETTLING state can start playback.
        if (state == RecyclerView.SCROLL_STATE_SETTLING) {
            val isVideoOrAd = epoxyModel is VideoItemEpoxyModel || epoxyModel is AdItemEpoxyModel
            if (isVideoOrAd) {
                val model = epoxyModel as BaseEpoxyModel<out EpoxyHolder>
                val currentIndex = videoContext.selectedIndex
                // nothing selected yet, or another item now sits at the selected position
                val isNewItem = currentIndex == -1 ||
                    (model.position == currentIndex && lastItemId != model.id())

                // Example: selectedIndex is 4, nothing is pending, and the model at 4 has
                // lastItemId. The block is skipped, so rebinding the playing item does not restart
                // it.
                if (isNewItem || pendingPosition != RecyclerView.NO_POSITION) {
                    val item = model.getZalsaViaItem()
                    if (item != null) {
                        selectItem(model.position, item)
                    }
                    // Playback starts regardless of the selectItem result, and also when
                    // selectItem was skipped for a null zalsaViaItem.
                    preparePlay(model, playView)
                    pendingPosition = RecyclerView.NO_POSITION
                }
            }
        }
    }

    /**
     * If getItem returns null, onPageSelected does nothing for that position.
     */
    interface PageStateCallback {
        fun onPageSelected(position: Int)
        fun onPageScrollStateChanged(state: Int)
        fun getItem(position: Int): ZalsaViaItem?
    }
}
