/*
 * Keeps a full-screen video feed item's views in step with its data by comparing the current
 * FeedData item against the one bound before and updating only the views whose value changed.
 * bindChanges walks privacy, video URL, like, follow, counts, verification and clear-screen state
 * in turn. It inflates the private and verifying ViewStubs on first use and reuses those views on
 * later binds. Per-item flags live in ViewData and view references in mHolder, and item, mHolder
 * and mViewData must all be assigned before either method runs. adjustPanelMargins sets the bottom
 * margins of the panels, and of the divider on music-topic pages, from dimension resources plus
 * the danger layout's height.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.isVisible
import app.account.AccountManager2
import app.core.comment.list.CommentListWrapper
import app.core.page.PageSourceHelper
import app.core.util.NumberFormatter
import app.core.video.feed.data.ClearScreenInfo
import app.core.video.feed.data.FeedData
import app.core.video.feed.model.base.BaseVideoModel
import app.ui.kit.display.ScreenUtils
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.FollowAvatarView

@SuppressLint("NonConstantResourceId")
public abstract class VideoItemEpoxyModel : BaseVideoModel(), View.OnClickListener, AltenoView.Callback, FollowAvatarView.Callback {

    public lateinit var item: FeedData.VideoItemData

    /**
     * This is nullable. When it and the previous model's value are both null the clear-screen
     * branch is skipped, and a state other than 0 or 1 changes nothing.
     */
    public var clearScreenInfo: ClearScreenInfo? = null

    public lateinit var mHolder: HolderViewBinder

    public lateinit var mViewData: ViewData

    /**
     * These are mutable per-item flags kept apart from the view holder. In this file only
     * isFollowAnimating is read, and only to hold back follow button refreshes.
     */
    public class ViewData {
        public var showTime: Long = 0
        public lateinit var commentListWrapper: CommentListWrapper
        public var showAnimatorSet: AnimatorSet? = null
        public var hideAnimatorSet: AnimatorSet? = null
        public var hasReportedShow: Boolean = false
        public var hasReportedPlay: Boolean = false
        public var isPaused: Boolean = false
        public var isCompleted: Boolean = false
        public var isUserPaused: Boolean = false
        public var playSource: String? = null
        public var isFollowAnimating: Boolean = false
        public var likeAnimator: Animator? = null
        public var isCommentShowing: Boolean = false
        /**
         * The default of 8 equals View.GONE.
         */
        public var bottomPanelVisibility: Int = 8
    }

    public companion object {
        /**
         * Both sizes are read once from the application context's display metrics and then cached
         * for the life of the process, so later size changes are not picked up.
         */
        public val screenWidth: Int by lazy { NewsApplication.appContext().resources.displayMetrics.widthPixels }
        public val screenHeight: Int by lazy { NewsApplication.appContext().resources.displayMetrics.heightPixels }
    }

    /**
     * A null previousModel makes every comparison below count as changed. The exception is the
     * clear-screen block, which runs only if this model's clearScreenInfo state is non-null.
     */
    public fun bindChanges(previousModel: VideoItemEpoxyModel?) {
        val previousData = previousModel?.item
        if (item.videoInfo().privacyStatus() != previousData?.videoInfo()?.privacyStatus()) {
            // A ViewStub can be inflated only once. So the first status-2 bind inflates the
            // overlay and keeps it in privateView, and later binds just make it visible again.
            if (item.videoInfo().privacyStatus() == 2) {
                val view = mHolder.privateView
                if (view == null) {
                    val stub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_private)
                    mHolder.privateView = stub.inflate()
                }
                else {
                    view.isVisible = true
                }
            }
            else {
                hidePrivateView()
            }
        }
        if (item.videoInfo().videoUrl != previousData?.videoInfo()?.videoUrl) {
            // Player type and data are reset only when the URL differs, so rebinding an item with
            // the same URL leaves the player untouched.
            mHolder.playView.setPlayerType(4)
            mHolder.playView.setVideoData(item.videoInfo().videoData)
            val videoData = item.videoInfo().videoData
            val context = NewsApplication.appContext()
            // The spacers are only shown for videos narrower than a screen taller than 16:9
            if (videoData.getVideoRatio() >= ScreenUtils.getScreenRatio(context) || ScreenUtils.getScreenRatio(context) <= 1.7777778f || videoData.getVideoRatio() == -1.0f) {
                mHolder.statusBarSpace.isVisible = false
                mHolder.bottomTabBarSpace.isVisible = false
            }
            else {
                mHolder.statusBarSpace.isVisible = true
                mHolder.bottomTabBarSpace.isVisible = true
            }
        }
        // Like state is refreshed when there is no previous item, when isLiked differs, or when
        // isLiked matches but likeState differs. For example, true to true with a new likeState
        // refreshes, while equal values for both skip the update.
        if (previousData != null && item.videoInfo().isLiked() == previousData.videoInfo()?.isLiked()) {
            if (item.likeState != previousData.likeState) {
                updateLikeState(previousData)
            }
        }
        else {
            updateLikeState(previousData)
        }
        if (previousData == null || item.followState != previousData.followState) {
            // The follow button is left alone while a follow animation runs, while the nickname
            // button is in state 2, 3 or 4, or while the avatar is animating, so those transitions
            // are not overwritten partway through.
            if (!mViewData.isFollowAnimating) {
                val buttonState = mHolder.followNicknameButton.buttonState
                val isRequesting = 2 == buttonState || 3 == buttonState || 4 == buttonState || mHolder.followAvatarView.isAnimating
                if (!isRequesting) {
                    updateFollowButton()
                }
            }
            // The relation view is updated only when it is marked visible and either forced or the
            // account is logged in. Otherwise it is hidden, and hide is skipped if the view was
            // never created.
            if (item.videoInfo().relationVisible) {
                if (item.videoInfo().forceShowRelation) {
                    updateRelationView()
                }
                else if (AccountManager2.getInstance().isLoggedIn()) {
                    updateRelationView()
                }
                else {
                    mHolder.relationView?.hide()
                }
            }
            else {
                mHolder.relationView?.hide()
            }
        }
        if (previousData == null || item.likeCount != previousData.likeCount) {
            mHolder.commentCountTv.text = NumberFormatter.format(item.likeCount, false)
        }
        if (previousData == null || item.commentCount != previousData.commentCount) {
            mHolder.shareTv.text = if (!TextUtils.isEmpty(item.extraText)) NumberFormatter.format(item.commentCount, false) else ""
        }
        if (previousData == null || item.shareCount != previousData.shareCount) {
            mHolder.downloadTv.text = if (!TextUtils.isEmpty(item.extraText)) NumberFormatter.format(item.shareCount, false) else ""
        }
        if (previousData == null || item.verifyState != previousData.verifyState) {
            // When verification is not needed, progress and controls are hidden. Otherwise the
            // verifying overlay is hidden first and shown again only for verifyState 1, inflating
            // its stub from rootLayout on first use.
            if (!item.videoInfo().needsVerification()) {
                setProgressVisibility(View.GONE)
                setControlsVisibility(View.GONE)
            }
            else {
                mHolder.verifyingView?.isVisible = false
                if (item.verifyState == 1) {
                    val view = mHolder.verifyingView
                    if (view == null) {
                        val stub = mHolder.rootLayout.findViewById<ViewStub>(R.id.view_stub_verifying)
                        mHolder.verifyingView = stub.inflate()
                    }
                    else {
                        view.isVisible = true
                    }
                }
            }
        }
        if (clearScreenInfo?.state != previousModel?.clearScreenInfo?.state) {
            val state = clearScreenInfo?.state
            // 1 hides the overlay panels, 0 brings them back
            if (state == 1) {
                // The panels use INVISIBLE and so keep their layout space, while bottomInfoView
                // and the divider use GONE.
                mHolder.bottomPanel.visibility = View.INVISIBLE
                mHolder.bottomEndPanel.visibility = View.INVISIBLE
                mHolder.topPanel.visibility = View.INVISIBLE
                setContainerHeight(0.0f)
                mHolder.bottomInfoView.visibility = View.GONE
                mHolder.dividerView?.visibility = View.GONE
                stopMarquee()
                hideTopView()
                hideBottomLayout()
                hideActionPanel()
            }
            else if (state == 0) {
                mHolder.bottomPanel.visibility = View.VISIBLE
                mHolder.bottomEndPanel.visibility = View.VISIBLE
                mHolder.topPanel.visibility = View.VISIBLE
                // Restoring rebuilds the overlay content. updateLikeState gets null here, so the
                // like state is refreshed without comparing against an earlier item.
                setContainerHeight(100.0f)
                updateFollowButton()
                updateAlteno(true)
                bindDuetBottom()
                bindFollowState(false)
                updateEffectBottom()
                updateLikeState(null)
            }
        }
        // Listeners are rebound on every call, whatever else changed.
        mHolder.bindClickListeners(this, this)
    }

    /**
     * showDanger adds the danger layout's current height to each margin, and a missing
     * dangerLayout adds 0. For example, on a music-topic page with a 40px dimension and a 60px
     * danger layout, the panel margin becomes 100px. dividerMarginBottom is used only on
     * music-topic pages.
     */
    public fun adjustPanelMargins(showDanger: Boolean) {
        val isMusicTopic = PageSourceHelper.isMusicTopic(item.videoInfo().pageSource())
        var panelMarginBottom = 0
        var dividerMarginBottom = 0
        if (isMusicTopic) {
            if (showDanger) {
                panelMarginBottom = appResources().getDimensionPixelOffset(R.dimen.music_topic_video_panel_has_dangerous_view) + (mHolder.dangerLayout?.height ?: 0)
                dividerMarginBottom = appResources().getDimensionPixelOffset(R.dimen.music_topic_video_music_has_dangerous_view) + (mHolder.dangerLayout?.height ?: 0)
            }
            else {
                panelMarginBottom = appResources().getDimensionPixelOffset(R.dimen.music_topic_video_panel_no_dangerous_view)
                dividerMarginBottom = appResources().getDimensionPixelOffset(R.dimen.music_topic_video_music_no_dangerous_view)
            }
        }
        else {
            if (showDanger) {
                panelMarginBottom = appResources().getDimensionPixelOffset(R.dimen.slide_video_bottom_panel_bottom_margin_has_dangerous_view) + (mHolder.dangerLayout?.height ?: 0)
            }
            else {
                panelMarginBottom = appResources().getDimensionPixelOffset(R.dimen.slide_video_bottom_panel_bottom_margin_no_dangerous_view)
            }
        }

        // The params are assigned back after they are changed, so the view requests a new layout
        // with the new margin.
        val endPanelLayoutParams = mHolder.bottomEndPanel.layoutParams as ViewGroup.MarginLayoutParams
        endPanelLayoutParams.bottomMargin = panelMarginBottom
        mHolder.bottomEndPanel.layoutParams = endPanelLayoutParams

        val bottomPanelLayoutParams = mHolder.bottomPanel.layoutParams as ViewGroup.MarginLayoutParams
        bottomPanelLayoutParams.bottomMargin = panelMarginBottom
        mHolder.bottomPanel.layoutParams = bottomPanelLayoutParams

        if (isMusicTopic) {
            // The as? cast gives null for a missing divider or for params without margins, and in
            // that case the divider is left unchanged.
            val dividerLayoutParams = mHolder.dividerView?.layoutParams as? ViewGroup.MarginLayoutParams

            if (dividerLayoutParams != null) {
                dividerLayoutParams.bottomMargin = dividerMarginBottom
                mHolder.dividerView?.layoutParams = dividerLayoutParams
            }
        }
    }

}
