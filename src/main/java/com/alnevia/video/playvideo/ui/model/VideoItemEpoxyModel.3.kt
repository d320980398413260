/*
 * Binds one video feed item's views (held in mHolder) and keeps its per-item UI flags in a
 * ViewData, forwarding touches and visibility changes to an ItemActionListener. The item,
 * listener, mHolder and mViewData properties are lateinit, so they must be assigned before any
 * method here runs. When the item becomes visible, onBecomeVisible reports selection and then,
 * unless the panel state is 1, drives the marquee, unqualified notice, follow button, share-points
 * guide, extra views and level guide. bindDuetBottom lazily inflates the duet bar and shifts the
 * layout through applyTopMargin, and onViewRecycled tears the item's state back down.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import app.account.AccountManager2
import app.core.comment.list.CommentListWrapper
import app.core.follow.FollowGuideState
import app.core.level.LevelGuideHelper
import app.core.utils.ImageLoaderUtils
import app.core.video.feed.data.PanelState
import app.core.video.feed.data.VideoFeed.VideoItemData
import app.core.video.feed.data.event.ItemTouchEvent
import app.core.video.feed.model.item.BaseVideoItemModel
import app.core.video.feed.model.item.ShareGuideRunnable
import app.core.video.feed.model.item.UnqualifiedGuideRunnable
import app.core.video.feed.model.listener.ItemActionListener
import app.core.video.report.UnqualifiedReporter
import app.core.video.util.VideoInfoHelper
import app.core.video.zpoints.config.ZpointsConfig
import app.ui.base.tools.DisplayUtils
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.view.FollowAvatarView
import com.alnevia.video.zpoints.AltenoView
import lib.common.ext.DimenUtils

@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel :
    BaseVideoItemModel(), View.OnClickListener, AltenoView.AltenoListener, FollowAvatarView.FollowListener {

    /**
     * Each lazy runs its initializer only on the first read of value, and the result is shared by
     * every instance of this model.
     */
    companion object {
        val clickCollageLazy =
            lazy(ClickCollageFactory)
        val clickTitleLazy =
            lazy(ClickTitleFactory)
        val commentLazy =
            lazy(CommentFactory)
    }

    var panelState: PanelState? = null
    lateinit var item: VideoItemData

    lateinit var listener: ItemActionListener
    lateinit var mHolder: FeedHolder
    lateinit var mViewData: ViewData

    /**
     * Mutable per-item UI state; onItemTouch reads isFollowed from here when it builds the touch
     * event.
     */
    class ViewData {
        var isPlaying = false
        var isLoading = false
        var followStateLoaded = false
        var isFollowed: Boolean = false
        lateinit var commentListWrapper: CommentListWrapper
        var commentText: String? = null
        var isExpanded: Boolean = false
        var visibility: Int = 8
        var isAnimating: Boolean = false
        var enterAnimator: AnimatorSet? = null
        var exitAnimator: AnimatorSet? = null
        var startTime: Long = 0L
        var isExpanded2: Boolean = false
        var fadeAnimator: Animator? = null
    }

    /**
     * Pushes bottomSpace down by topMargin and gives the loading view, progressBar2 and the
     * optional unqualifiedView the same amount as a negative bottom margin; with 50dp passed in,
     * bottomSpace gets +50dp and the others get -50dp.
     */
    fun applyTopMargin(topMargin: Int) {
        val bottomSpaceLp = mHolder.bottomSpace.layoutParams as ViewGroup.MarginLayoutParams
        val adLp = mHolder.loading.layoutParams as ViewGroup.MarginLayoutParams
        val functionViewLp = mHolder.progressBar2.layoutParams as ViewGroup.MarginLayoutParams

        bottomSpaceLp.topMargin = topMargin
        // the views below are pulled down by the same amount the top is pushed
        adLp.bottomMargin = -topMargin
        functionViewLp.bottomMargin = -topMargin

        // The params are assigned back because changing the object alone does not ask the view to
        // lay out again.
        mHolder.bottomSpace.layoutParams = bottomSpaceLp
        mHolder.loading.layoutParams = adLp
        mHolder.progressBar2.layoutParams = functionViewLp

        // unqualifiedView is optional, so its margin is only changed when it exists.
        mHolder.unqualifiedView?.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = -topMargin
            it.layoutParams = lp
        }
    }

    /**
     * Touches are dropped while the action panel is showing; otherwise the coordinates are null
     * whenever the event is null.
     */
    override fun onItemTouch(condition: String, event: MotionEvent?) {
        if (mHolder.actionPanel?.visibility == View.VISIBLE) {
            return
        }
        listener.onItemTouched(ItemTouchEvent(position, item.itemId, mViewData.isFollowed, condition, event?.x, event?.y, false))
    }

    /**
     * The height is a percentage of tab_layout_height, truncated by toInt: percent 50 with a 112px
     * dimen gives 50*112/100 = 56px. Nothing changes when the view has no layout params yet.
     */
    fun setContainerHeight(percent: Float) {
        val lp = mHolder.bottomSpace.layoutParams
        if (lp != null) {
            lp.height =
                (percent * resources.getDimensionPixelOffset(R.dimen.tab_layout_height) / 100).toInt()
            mHolder.bottomSpace.layoutParams = lp
        }
    }

    /**
     * onItemSelected is always reported first, even when the rest of the method is skipped.
     */
    override fun onBecomeVisible() {
        listener.onItemSelected(position, item.itemId)
        // A panel state of 1 skips all remaining work, including the onItemShowed report.
        if (panelState?.state == 1) {
            return
        }
        handleNotificationClick()
        startMarquee()
        // The unqualified notice is only reported and given its guide when it is visible; post
        // delays the guide until after the current layout pass.
        mHolder.unqualifiedView?.let { view ->
            if (view.visibility == View.VISIBLE) {
                UnqualifiedReporter.reportShow(item.video().videoId)
                view.post(UnqualifiedGuideRunnable(view, this))
            }
        }

        // The follow button is kept only when this item has sourceType 0 and its video's sourceId
        // matches the pending id; otherwise the button is hidden and the shared pending id is
        // cleared, so no later item acts on it.
        if (FollowGuideState.pendingVideoId != null) {
            if (item.sourceType == 0 && item.video().sourceId == FollowGuideState.pendingVideoId) {
                updateFollowButton(false)
            } else {
                hideFollowButton()
                FollowGuideState.pendingVideoId = null
            }
        } else {
            hideFollowButton()
            FollowGuideState.pendingVideoId = null
        }
        updateAlteno(true)
        // The share guide needs all three checks to pass: share task enabled, video shareable,
        // user logged in.
        if (ZpointsConfig.isShareTaskEnabled(item.info)) {
            if (VideoInfoHelper.isShareable(item.info)) {
                if (AccountManager2.getInstance().isLoggedIn()) {
                    val shareIvTop = mHolder.shareIv.top
                    val shareIvHeight = mHolder.shareIv.height
                    // Both values are 0 until shareIv has been laid out, and in that case the
                    // guide is skipped for this showing.
                    if (shareIvTop > 0 && shareIvHeight > 0) {
                        val context = mHolder.contentView.context
                        val tipsMarginBottom = DisplayUtils.dp2px(context, 48)
                        // Vertical centre of the share icon: top 600 with height 120 gives 660.
                        val shareIvCenterY = shareIvHeight / 2 + shareIvTop
                        val guideWidth = DisplayUtils.dp2px(context, 35)
                        val guideHeight = DisplayUtils.dp2px(context, 7)

                        // the share guide is inflated lazily on first use
                        if (mHolder.nameTextView == null) {
                            // A ViewStub leaves the hierarchy once it is inflated, so the null
                            // check on nameTextView is what stops a second inflate attempt.
                            val stubText =
                                mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_alteno_share_guide)
                            mHolder.nameTextView = stubText.inflate() as TextView
                        }
                        // UGC users see the UGC string and point count; all other users see the
                        // PGC string and point count.
                        if (ZpointsConfig.isUgcUser()) {
                            mHolder.nameTextView?.text = String.format(
                                resources.getString(R.string.alteno_share_video_guide_ugc),
                                ZpointsConfig.getUgcSharePoints(null)
                            )
                        } else {
                            mHolder.nameTextView?.text = String.format(
                                resources.getString(R.string.alteno_share_video_guide_pgc),
                                ZpointsConfig.getPgcSharePoints(null)
                            )
                        }

                        // INVISIBLE rather than GONE, so the view still takes part in layout
                        // before the posted ShareGuideRunnable runs.
                        mHolder.nameTextView?.visibility = View.INVISIBLE
                        mHolder.nameTextView?.setOnClickListener(this)
                        mHolder.nameTextView?.post(
                            ShareGuideRunnable(
                                this,
                                tipsMarginBottom,
                                guideWidth,
                                guideHeight,
                                shareIvCenterY
                            )
                        )
                    }
                }
            }
        }
        updateExtraViews()
        listener.onItemShowed(position, item.itemId)
        // The level guide is skipped in the "profile_videos" channel. Its animation view is
        // inflated from the stub once and reused after that, while the static level icon is
        // hidden.
        if (LevelGuideHelper.shouldShowGuide(item.info.level, true)) {
            if (!TextUtils.equals(item.info.channelId, "profile_videos")) {
                if (mHolder.levelGuideAnimation == null) {
                    val inflated = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_level_guide)
                        .inflate()
                    mHolder.levelGuideAnimation =
                        inflated.findViewById<View>(R.id.level_guide_animation) as LottieAnimationView
                    // Setup runs only on the first inflation; later showings just make the
                    // existing view visible again.
                    LevelGuideHelper.setupGuideAnimation(item.info.level, mHolder.levelGuideAnimation)
                } else {
                    mHolder.levelGuideAnimation?.visibility = View.VISIBLE
                }
                mHolder.videoLevelIcon.visibility = View.INVISIBLE
                mHolder.levelGuideAnimation?.j()
            }
        }
        updateBlockClick(false)
    }

    fun bindDuetBottom() {
        if (item.video().duetEnabled) {
            // The duet bar is inflated once; its child views are looked up from contentView after
            // the stub has been replaced.
            if (mHolder.duetBottom == null) {
                val duetBottomStub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_duet_bottom)
                mHolder.duetBottom = duetBottomStub.inflate()
                mHolder.topicDuetLayout = mHolder.contentView.findViewById(R.id.cl_topic_duet_layout)
                mHolder.duetCover = mHolder.contentView.findViewById(R.id.iv_duet_cover)
                mHolder.duetName = mHolder.contentView.findViewById(R.id.tv_duet_name)
            }

            // The layout is shifted by 50dp to make room for the duet bar.
            applyTopMargin(
                DimenUtils.dpToPx(50f)
            )
            // An empty nickname falls back to the default duet string; otherwise the label reads
            // "<nickname>'s video".
            mHolder.duetName?.text = if (item.video().nickname.isEmpty()) {
                resources.getString(R.string.duet_default)
            } else {
                "${item.video().nickname}'s video"
            }
            mHolder.duetCover?.let {
                ImageLoaderUtils.loadRoundImage(
                    it,
                    item.video().avatarUrl,
                    R.drawable.topic_default_avatar,
                    DimenUtils.dpToPx(8f),
                    true,
                    null
                )
            }

            mHolder.topicDuetLayout?.setOnClickListener(this)
            mHolder.duetBottom?.visibility = View.VISIBLE
        } else {
            // Items without duet enabled get the top view hidden instead.
            hideTopView()
        }
    }

    /**
     * Follow state, marquee, like view, video, play state and comments are reset in this order so
     * that a recycled holder starts clean for the next item.
     */
    override fun onViewRecycled() {
        resetFollowState()
        stopMarquee()
        mHolder.diwaliLikeView?.release()
        releaseVideo()
        updatePlayState(null)
        releaseComments()
    }
}
