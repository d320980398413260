package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import app.main.comment.list.CommentListWrapper
import app.main.media.MediaRes
import app.main.report.VideoReportParams
import app.main.router.PageRouter
import app.main.video.anim.LikeRedAnimHelper
import app.main.video.feed.data.PanelState
import app.main.video.feed.data.VideoFeedData
import app.main.video.feed.data.config.ItemConfig
import app.main.video.feed.list.listener.VideoItemListener
import app.main.video.feed.list.model.BaseVideoEpoxyModel
import app.main.video.feed.list.model.TitleCommentCallback
import app.main.video.publish.effect.EffectSourceHelper
import com.funnypuri.client.R
import com.alnevia.comment.data.CommentItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.FollowAvatarView
import java.util.ArrayList

@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel : BaseVideoEpoxyModel(), View.OnClickListener, AltenoView.Callback, FollowAvatarView.Callback {

    fun addCommentItem() {
        // The comment goes into the holder's state wrapper, not the one in mViewData.
        val commentItem = CommentItem.CREATOR.fromZalsaViaItem(item.zalsaViaItem, this.item.videoInfo.flowItem.collageKey)
        mHolder.state.commentListWrapper.add(commentItem)
    }

    private fun openCollageTag(tagKey: String?, collageKey: String?) {
        // A null tag key skips everything, including the action report.
        if (tagKey != null) {
            notifyItemAction("collage_tag")
            // The current item is left before the collage page opens.
            onLeaveItem()
            PageRouter.openCollagePage(null, tagKey, null, collageKey, 0, null)
        }
    }

    private fun showTitleComments() {
        showCommentDialog(null, mViewData.commentListWrapper, null, "detail_title", true, true, TitleCommentCallback(this))
        notifyItemAction("title")
    }

    private fun reportShareIfNeeded() {
        if (item.videoInfo.isShareReportEnabled) {
            VideoReportParams.getInstance().updateParam(item.videoInfo.shareReportId, "is_shr", 1)
        }
    }

    private fun clickFollowButton() {
        val button = mHolder.followButton
        // A missing or hidden button leaves the follow state unchanged.
        if (button != null && button.visibility == View.VISIBLE) {
            button.changeStatus(1)
        }
    }

    private fun updateFollowTopStatus() {
        // Only status 2 is changed, and only while the video info says the author is not followed.
        // Any other status is left as it is.
        if (mHolder.followTopButton.followStatus == 2 && !item.videoInfo.isFollowed()) {
            mHolder.followTopButton.followStatus = 5
        }
    }

    fun onTagClick(source: String?, tagKey: String?) {
        // Every branch ends the call. A null or unrecognised source does nothing.
        when (source) {
            "leadshoot" -> {
                startCreateWithSource("leadshoot", 0)
                return
            }
            "tag_collage" -> {
                PageRouter.openChallengePage(this.item.videoInfo.flowItem.challengeKey, "detail", "")
                return
            }
            "use_same_filter", "use_same_effect", "use_same_makeup", "use_same_teltalio" -> {
                // Opens the recorder preset with the tapped effect and the video's music
                val data = BaseIntentData.CREATOR.newInstance()
                ArrayList<String?>().add(tagKey)
                MediaRes.setEffect(data, tagKey)
                val musicTagInfo = this.item.videoInfo.flowItem.musicTagInfo
                // Music is carried over only when the video has a music tag. Otherwise the
                // recorder opens with just the effect.
                if (musicTagInfo != null) {
                    data.mMusicKey = musicTagInfo.musicKey
                }
                // The source goes into both the intent data and EffectSourceHelper only when it is
                // non-empty. An empty source sets neither.
                if (!TextUtils.isEmpty(source)) {
                    data.mEffectSource = source
                    EffectSourceHelper.setSource(source)
                }
                // The holder's context is cast to Activity. If it is some other Context, the cast
                // throws ClassCastException.
                PageRouter.openRecordPage(mHolder.videoPagerItem.context as Activity, data, "popular_effect_icon")
                return
            }
            "topic_post" -> i1.a.e.a.a()
                .b("music_topic_follow_shoot")
                .a()
        }
    }

    /**
     * Both branches set the same four views, so a reused holder never keeps the other state. Views
     * that are null are skipped.
     */
    fun setHotEffectSelected(z1: Boolean) {
        if (z1) {
            mHolder.hotEffectDesc?.setText(R.string.hot_effect_desc_selected)
            mHolder.hotEffectButton?.setBackgroundResource(R.drawable.video_hot_effect_checked_btn_bg)
            mHolder.hotEffectSelectedIcon?.visibility = View.VISIBLE
            mHolder.hotEffectUnselectedText?.visibility = View.GONE
        } else {
            mHolder.hotEffectDesc?.setText(R.string.hot_effect_desc_unselected)
            mHolder.hotEffectButton?.setBackgroundResource(R.drawable.video_hot_effect_unchecked_btn_bg)
            mHolder.hotEffectSelectedIcon?.visibility = View.GONE
            mHolder.hotEffectUnselectedText?.visibility = View.VISIBLE
        }
    }

    class ViewData {
        lateinit var commentListWrapper: CommentListWrapper
        lateinit var commentText: String
        var exitAnimator: AnimatorSet? = null
        var enterAnimator: AnimatorSet? = null
        var fadeAnimator: Animator? = null

        var isPlaying: Boolean = false
        var isFollowed: Boolean = false
        var followStateLoaded: Boolean = false

        var isExpanded: Boolean = false

        var visibility = View.GONE

        var isLoading: Boolean = false
        var startTime: Long = 0
        var isAnimating: Boolean = false

        var isExpanded2 = false
    }

    private val lazyHelper = lazy { ItemHelper() }

    lateinit var item: VideoFeedData.Item
    lateinit var panelState: PanelState
    lateinit var itemConfig: ItemConfig
    lateinit var listener: VideoItemListener

    lateinit var mHolder: HolderViewBinder
    lateinit var mViewData: ViewData
    override fun createNewHolder(parent: ViewParent): HolderViewBinder {
        return HolderViewBinder()
    }

    lateinit var likeRedAnimHelper: LikeRedAnimHelper

    fun notifyItemAction(action: String?) {
        listener.onItemAction(position, item.reportData, action)
    }

    override fun getZalsaViaItem(): ZalsaViaItem? {
        return item.zalsaViaItem
    }

    // Asks the listener once for the music info of a video that has a music tag but no loaded detail yet
    fun loadMusicTagIfNeeded() {
        val musicKey = item.videoInfo.flowItem.musicTagInfo?.musicKey ?: return
        // An empty key, or a video whose music detail is already present, makes no request.
        if (musicKey.isEmpty() || item.videoInfo.musicDetail != null) {
            return
        }
        // The flag is set right after the request is made, so the listener is asked at most once
        // per ViewData, even if the music detail never arrives. Nothing here resets it.
        if (!mViewData.followStateLoaded) {
            listener.onLoadMusicInfo(position, item.reportData, musicKey)
            mViewData.followStateLoaded = true
        }
    }

    companion object {
        private val commentLazy =
            lazy { CommentConfig.isEnabled() }
        private val clickTitleLazy =
            lazy { ItemWidthWithMargin(185) }
        private val clickCollageLazy =
            lazy { ItemWidthWithMargin(125) }
        var longScreen: Boolean? = null
    }
}
