/*
 * Binds a full-screen video feed item to its reusable holder views and updates the optional
 * opening call-to-action views. The first bind of a given holder does the one-time styling and
 * layout setup. Every bind then calls resetViewData, refreshViews, updateStatus(true) and
 * populateViews in that order. The static longScreen flag is shared by all items and decides
 * whether the bottom end panel is re-centred. ViewData holds per-item playback, animation and
 * follow state, which setControlsVisibility reads.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.FollowAvatarView
import common.ui.util.dpToPx
import feed.app.ad.opening.OpeningManager
import feed.app.comment.list.CommentListWrapper
import feed.app.utils.TitleTouchListener
import feed.app.utils.addPressAlpha
import feed.app.utils.addPressScale
import feed.app.utils.getNavigationBarHeight
import feed.app.utils.hasNavigationBar
import feed.app.video.play.data.FeedItems.VideoItemData
import feed.app.video.play.ui.listener.ItemActionListener
import feed.app.video.play.ui.model.BaseEpoxyModel
import feed.app.widget.setupFollowButton
import feed.tools.ui.util.ScreenUtils

@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel : BaseEpoxyModel(), View.OnClickListener, AltenoView.OnAltenoListener,
    FollowAvatarView.OnFollowListener {
  /**
   * All four lateinit fields throw if read before they are set, so setControlsVisibility and
   * updateOpeningButton must only run after bind has stored mHolder.
   */
  lateinit var item: VideoItemData

  lateinit var listener: ItemActionListener

  lateinit var mHolder: FeedHolder

  lateinit var mViewData: ViewData

  companion object {
    /**
     * Null means the screen ratio has not been measured yet. It stays null when the holder's
     * context is not an Activity, so the measurement is retried on the next first-time bind.
     */
    var longScreen: Boolean? = null

    private val commentLazy = lazy(CommentOpenFlag.instance)
    private val clickTitleLazy = lazy(ItemWidthWithMargin185.instance)
    private val clickCollageLazy = lazy(ItemWidthWithMargin125.instance)
  }

  /**
   * Shows the loading indicator and the secondary progress bar one at a time. When loading is
   * hidden, the progress bar gets back the visibility saved in mViewData. Otherwise the bar is
   * hidden while the loader animates.
   */
  fun setControlsVisibility(visibility: Int) {
    mHolder.loading.visibility = visibility
    if (visibility == View.GONE) {
      mHolder.loading.stop()
      mHolder.progressBar2.visibility = mViewData.visibility
    } else {
      mHolder.loading.start()
      mHolder.progressBar2.visibility = View.GONE
    }
  }

  override fun bind(holder: FeedHolder) {
    mHolder = holder
    // The selected flag marks the holder as already configured, so a recycled holder skips the
    // one-time setup below.
    if (!mHolder.selected) {
      mHolder.selected = true
      val app = NewsApplication.getInstance()
      mHolder.apply {
        videoPagerItem.setBackgroundColor(ContextCompat.getColor(app, R.color.home_video_bg))
        val statusBarHeight = ScreenUtils.getStatusBarHeight(app)
        (statusBarSpace2.layoutParams).also {
          it.height = statusBarHeight
          statusBarSpace2.layoutParams = it
        }

        progressBar2.max = 300
        if (!commentLazy.value) {
          commentCountTv.visibility = View.GONE
        }

        userId2.maxWidth = (clickCollageLazy.value)

        // Only API 19 and lower get a 2 dp bottom margin on the loader and the progress bar. Views
        // whose params are not margin params are left unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
          val bottomMargin = ScreenUtils.dp2px(app, 2)
          (loading.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(it.leftMargin, it.topMargin, it.rightMargin, bottomMargin)
            loading.layoutParams = it
          }

          (progressBar2.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(it.leftMargin, it.topMargin, it.rightMargin, bottomMargin)
            progressBar2.layoutParams = it
          }
        }
        if (listener.hasBottomTab()) {
          bottomSpace.layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.tab_layout_height)
        }
        run {
          // Screens at least 5:3 tall (without the navigation bar) count as long screens; computed once
          if (longScreen == null) {
            // return@run leaves the whole block, so no panel change is made for this bind.
            val activity = videoPagerItem.context as? Activity ?: return@run
            val navigationBarHeight = if (hasNavigationBar(activity)) getNavigationBarHeight(app) else 0
            val screenHeight = ScreenUtils.getScreenHeight(app).toFloat() - navigationBarHeight
            // The navigation bar height is subtracted first. For example, 1080x1920 gives 1.78,
            // which is a long screen, while 1080x1776 gives 1.64, which is not. An exact 1080x1800
            // counts as long because the test uses >=.
            longScreen = (screenHeight / ScreenUtils.getScreenWidth(app)) >= 5 / 3f
          }
          if (longScreen != true) {
            // The "isChange" tag keeps the posted change from being queued again. The post runs it
            // later on the UI thread.
            if (("isChange" != bottomEndPanel3.tag)) {
              bottomEndPanel3.post {
                val layoutParams = bottomEndPanel3.layoutParams as RelativeLayout.LayoutParams
                // Clears the margins, drops the end alignment, centres the panel horizontally and
                // hides endSeat.
                layoutParams.setMargins(0, 0, 0, 0)
                layoutParams.removeRule(RelativeLayout.ALIGN_END)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                bottomEndPanel3.layoutParams = layoutParams
                endSeat.visibility = View.GONE
                bottomEndPanel3.tag = "isChange"
              }
            }
          }
        }
        followNicknameButton.setFollowSuccessView(followNickNameSuccess2)
        followAvatarView3.setup()
        titleView.setOnTouchListener(TitleTouchListener())
        likeTv.addPressScale()
        commentIv.addPressScale()
        shareIv.addPressScale()
        downloadIv.addPressScale()
        userId2.addPressAlpha()
        setupFollowButton(followNicknameButton)
      }
    }
    this.resetViewData()
    this.refreshViews()
    this.updateStatus(true)
    this.populateViews()

  }

  /**
   * Non-opening items only hide the two views. Neither is inflated for them.
   */
  fun updateOpeningButton() {
    if (!item.getNewsItem().isOpening()) {
      mHolder.actionButton?.visibility = View.GONE
      mHolder.openingAdTv?.visibility = View.GONE
      return
    }
    val openingData = OpeningManager.instance.openingData
    // A ViewStub can be inflated only once and then leaves the hierarchy, so the inflated views
    // are cached in the holder. A second lookup would find no stub.
    if (mHolder.actionButton == null) {
      mHolder.actionButton = (mHolder.videoPagerItem.findViewById<ViewStub>(R.id.view_stub_opening).inflate() as Button).apply {
        layoutParams?.let {
          it.height = dpToPx(36f)
          layoutParams = it
        }
      }
    }
    if (mHolder.openingAdTv == null) {
      mHolder.openingAdTv = (mHolder.videoPagerItem.findViewById<ViewStub>(R.id.view_stub_opening_ad).inflate() as TextView)
    }

    mHolder.openingAdTv?.visibility = View.VISIBLE
    mHolder.actionButton?.visibility = View.VISIBLE
    // The text becomes null when OpeningManager has no opening data.
    mHolder.actionButton?.text = openingData?.buttonText
    if (OpeningManager.instance.isHighlight) {
      mHolder.actionButton?.let { OpeningManager.instance.applyHighlightStyle(it) }
    } else {
      mHolder.actionButton?.let { OpeningManager.instance.applyNormalStyle(it) }
    }
    // Button clicks go to this model's View.OnClickListener implementation.
    mHolder.actionButton?.setOnClickListener(this)
  }

  /**
   * Mutable per-item state that persists across binds.
   */
  class ViewData {
    lateinit var fadeAnimator: Animator
    lateinit var commentListWrapper: CommentListWrapper
    var commentText: String? = null
    var isExpanded = false
    var isExpanded2 = false
    var isAnimating = false
    var enterAnimator: AnimatorSet? = null
    var exitAnimator: AnimatorSet? = null
    var isPlaying = false
    var isLoading = false
    var followStateLoaded = false
    var isFollowed = false
    /**
     * setControlsVisibility restores the progress bar to this value, which starts as GONE.
     */
    var visibility: Int = View.GONE
    var startTime = 0L
  }

}
