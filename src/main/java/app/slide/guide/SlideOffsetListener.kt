/*
 * Lays out the slide-in panel as its offset changes and fills it with content when it starts to
 * open. Each onSlide call first makes sure the controller's views exist. When the offset drops
 * below 100 from exactly 100, it posts a block to the main handler that loads the series list or
 * the author list, sets up the follow button, and sizes the top and bottom views once. It then
 * forwards the offset to the controller's listeners and stores it as panelPosition. Finally it
 * moves the content layout and the top and bottom views in proportion to the offset.
 */
package app.slide.guide

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.account.AccountManager2
import app.slide.panel.PanelSlideListener
import app.slide.series.SlideSeriesListPresenter
import app.norteria.report.SlidePageReporter
import app.util.MainHandler
import app.util.getStatusBarHeight
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.norteria.slideleft.SlideListController
import unnamed.SlideTranslateTask

class SlideOffsetListener(val host: SlideListController.PanelInitializer): PanelSlideListener {


    /**
     * Offsets are treated on a 0 to 100 scale. Every return path closes the AppMethodBeat marker
     * opened here.
     */
    override fun onSlide(offset: Float) {
        AppMethodBeat.i(32881)
        // Views are built only when onSlide is first called with data not yet loaded. A slide that
        // stays at 100 is skipped, and so is an activity that is finishing or destroyed.
        if (!host.controller.hasLoadedData) {
            if (host.controller.panelPosition == 100.0f && offset == 100.0f) {
                AppMethodBeat.o(32881)
                return
            }
            val activity = SlideListController.getRootLayoutOf(host.controller).context as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                AppMethodBeat.o(32881)
                return
            }
            host.controller.initViews()
        }
        // panelPosition still holds the previous offset here, because it is updated only after
        // this check. Moving that update earlier would stop this branch from firing.
        if (host.controller.panelPosition == 100.0f && offset < 100.0f) {
            // The block runs later, so currentFlowItem is read when the block runs, not when the
            // slide happened.
            MainHandler.post {
                AppMethodBeat.i(32922)
                val item = host.controller.currentFlowItem
                val seriesId = item?.tagInfo?.specialTypeTagInfo?.effectKey
                val userId = item?.userId
                // The series path needs both the series type and a non-null effectKey. Otherwise
                // the author path runs if a userId exists.
                if ((item?.isSeriesType() == true) && (seriesId != null)) {
                    SlideListController.getSeriesListFragmentOf(host.controller).apply {
                        moreThreshold = host.controller.mPendingPosition
                        (presenter as SlideSeriesListPresenter?)?.pageLimit = host.controller.mPendingPosition
                    }
                    if(seriesId != SlideListController.getSeriesListFragmentOf(host.controller)?.currentSeriesId) {
                        host.controller.mSlideTotalEpisodeView.text = ""
                        host.controller.flowItems.clear()
                    }
                    SlideListController.getSeriesListFragmentOf(host.controller).apply {
                        // Resetting currentUserId means a later visit to the author path always
                        // finds a mismatch and clears the items.
                        currentUserId = ""
                        setLoading(false)
                        // The topic reloads when the series changed, or when the series is the
                        // same but the adapter holds no data.
                        if(seriesId != currentSeriesId) {
                            currentSeriesId = seriesId
                            clearAndRefresh()
                            (presenter as SlideSeriesListPresenter?)?.loadTopic(seriesId)
                        } else if(adapter.data.isEmpty()) {
                            clearAndRefresh()
                            (presenter as SlideSeriesListPresenter?)?.loadTopic(seriesId)
                        }
                    }
                    SlideListController.getSeriesListFragmentOf(host.controller).setSelectedItem(item)
                    // Idle state is set only when the item belongs to another user. The button is
                    // still shown with style 1 for every series.
                    if(userId != null && !TextUtils.equals(userId, AccountManager2.getInstance().userId)) {
                        SlideListController.getFollowButtonOf(host.controller).setIdle(host.controller.currentFlowItem?.followStatus != 0)
                    }
                    SlideListController.getFollowButtonOf(host.controller).setButtonVisibility(View.VISIBLE)
                    SlideListController.getFollowButtonOf(host.controller).setStyle(1)
                    host.controller.mUserAvatarView.visibility = View.GONE

                    SlidePageReporter.reportSeriesPageShow(host.controller.currentFlowItem)
                } else if (userId != null) {
                    // Switching authors clears the episode text and the cached flow items before
                    // loadSeries runs.
                    if (userId != SlideListController.getSeriesListFragmentOf(host.controller).currentUserId) {
                        host.controller.mSlideTotalEpisodeView.text = ""
                        host.controller.flowItems.clear()
                    }
                    if (!TextUtils.equals(userId, AccountManager2.getInstance().userId)) {
                        // The button is shown only for another user's item whose followStatus is
                        // 0. It is hidden otherwise.
                        if (host.controller.currentFlowItem?.followStatus == 0) {
                            SlideListController.getFollowButtonOf(host.controller).setButtonVisibility(View.VISIBLE)
                            SlideListController.getFollowButtonOf(host.controller).setStyle(0)
                            SlideListController.getFollowButtonOf(host.controller).setIdle(false)
                        } else {
                            SlideListController.getFollowButtonOf(host.controller).setButtonVisibility(View.GONE)
                        }
                    } else {
                        SlideListController.getFollowButtonOf(host.controller).setButtonVisibility(View.GONE)
                    }
                    SlideListController.getSeriesListFragmentOf(host.controller).loadSeries(userId)
                    SlideListController.getSeriesListFragmentOf(host.controller).setSelectedItem(host.controller.currentFlowItem)
                    SlidePageReporter.reportListPageShow(host.controller.currentFlowItem)
                }
                // This sizing runs once. isSwipeEnabled becomes true only when the content layout
                // has a nonzero width and height, which also keeps the division below from
                // dividing by zero. A zero size leaves the flag false, so the next posted block
                // retries.
                if (!host.controller.isSwipeEnabled) {
                    AppMethodBeat.i(33173)
                    AppMethodBeat.i(33043)
                    // Example: a content height of 1600, a content width of 1080, and a root width
                    // plus MARGIN_PX of 1080 give (1600*1080/1080)/2 = 800. The multiplication
                    // comes first, so the integer division does not truncate the ratio.
                    if (host.controller.getContentLayout().width != 0 && host.controller.getContentLayout().height != 0) {
                        val width = host.controller.getRootLayout().width + SlideListController.MARGIN_PX
                        // 完整展示全曲页面的偏移量
                        host.controller.slideIndex = host.controller.getContentLayout().height * width / host.controller.getContentLayout().width / 2
                        host.controller.mSlideUpTopView.apply {
                            (this.layoutParams as ViewGroup.LayoutParams).height = host.controller.slideIndex
                            // The top and bottom views start fully shifted out, by slideIndex,
                            // above and below the root. The root gets the same padding at top and
                            // bottom.
                            translationY = -host.controller.slideIndex.toFloat()
                            setPadding(
                                paddingLeft,
                                getStatusBarHeight(context),
                                paddingRight,
                                paddingBottom
                            )
                            visibility = View.VISIBLE
                        }
                        host.controller.mSlideUpBottomView.apply {
                            (this.layoutParams as ViewGroup.LayoutParams).height = host.controller.slideIndex
                            translationY = host.controller.slideIndex.toFloat()
                            visibility = View.VISIBLE
                        }
                        host.controller.rootLayout.setPadding(
                            host.controller.rootLayout.paddingLeft,
                            host.controller.slideIndex,
                            host.controller.rootLayout.paddingRight,
                            host.controller.slideIndex
                        )
                        host.controller.isSwipeEnabled = true
                    }
                    AppMethodBeat.o(33043)
                    AppMethodBeat.o(33173)
                }
                SlideListController.getContentLayoutOf(host.controller).setHasFillet(true)
                host.controller.listeners
                    .filterIsInstance<SlideListController.PanelStateListener>()
                    .forEach(SlideListController.PanelStateListener::onPanelClose)
                AppMethodBeat.o(32922)
            }
        }
        // Listeners get each offset before panelPosition is stored.
        host.controller.listeners.filterIsInstance<PanelSlideListener>().forEach { it.onSlide(offset) }
        host.controller.panelPosition = offset
        // The shift is 0 at offset 100, MARGIN_PX at offset 0, and half of MARGIN_PX at offset 50.
        SlideListController.getContentLayoutOf(host.controller).translationX = ((SlideListController.MARGIN_PX * (100f - offset)) / 100f)

        val layoutParams: ViewGroup.MarginLayoutParams = SlideListController.getContentLayoutOf(host.controller).layoutParams as ViewGroup.MarginLayoutParams
        // Example, ignoring translationX: a root width of 1000, a panel width of 800 and an offset
        // of 50 give p = 1 - (1000 - 400)/800 = 0.25. With the same sizes, an offset of 100 gives
        // p = 1 - 1000/800, which is below zero.
        val p = ((SlideListController.getRootLayoutOf(host.controller).width - (100f - offset) / 100f * SlideListController.getPanelContainerOf(host.controller).width.toFloat() - SlideListController.getContentLayoutOf(
            host.controller
        ).translationX) / SlideListController.getPanelContainerOf(host.controller).width.toFloat()).let{
            1 - it
        }
        val finalWidth =  p * SlideListController.getPanelContainerOf(host.controller).width.toFloat()
        layoutParams.rightMargin = finalWidth.toInt()

        val finalHeight = p * SlideListController.getPanelContainerOf(host.controller).height.toFloat()
        // The height share is split evenly. For example, 0.25 of a 1600 panel height is 400, which
        // gives a top margin and a bottom margin of 200 each.
        layoutParams.topMargin = finalHeight.toInt().div(2)
        layoutParams.bottomMargin = finalHeight.toInt().div(2)
        // Assigning layoutParams back is what applies the changed margins.
        SlideListController.getContentLayoutOf(host.controller).layoutParams = layoutParams
        AppMethodBeat.i(33176)
        AppMethodBeat.i(32993)
        host.controller.mSlideUpTopView.apply {
            // The views move by offset/100 of their own height. A view not yet measured posts a
            // SlideTranslateTask instead, with 0 for the top view and 1 for the bottom view.
            if (height > 0) {
                translationY = -height.toFloat() * offset / 100f
            } else {
                post(SlideTranslateTask(0, offset, host.controller))
            }
        }
        host.controller.mSlideUpBottomView.apply {
            if (height > 0) {
                translationY = height.toFloat() * offset / 100f
            } else {
                post(SlideTranslateTask(1, offset, host.controller))
            }
        }
        AppMethodBeat.o(32993)
        AppMethodBeat.o(33176)
        AppMethodBeat.o(32881)
    }
}
