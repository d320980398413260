package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import androidx.core.content.ContextCompat
import common.core.event.EventBus as MessageBus
import app.collage.edit.EffectTagHelper
import app.comment.gif.CommentList
import app.effect.EffectLauncher
import app.playvideo.state.ZalsaViaItemUiState.VideoItemUiState
import app.playvideo.state.SlideListUiState
import app.report.SessionActionsRecorder
import app.router.PageRouter
import app.share.ShareAppInfoHelper
import app.slideup.callback.ItemController
import app.norteria.HeartAnimationHelper
import app.ui.state.item.ListItem
import app.util.showShortToastRes
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.comment.data.CommentItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.view.FollowAvatarView.AvatarListener
import java.util.ArrayList

abstract class CommentItemModel : FeedItemModel(), AvatarListener {
    class ViewData {
        var isExpanded = false
        var isExpanded2 = false
        var isCollapsed = false
        lateinit var commentListWrapper: CommentList
        var followAnimator: ObjectAnimator? = null
        var animator: Animator? = null
        var likeAnimator: ObjectAnimator? = null
        var timestamp: Long = 0

        var visibility = 8

        var isVisible = false
        var source: String? = null
        var isLiked = false
        var isSelected = false
        var isEnabled = false
    }

    lateinit var item: VideoItemUiState
        private set

    var followState: SlideListUiState? = null
        private set
    var itemBinding: ListItem? = null
        private set

    protected var listener: ItemController? = null

    private lateinit var mHolder: ViewHolder

    private lateinit var mViewData: ViewData
    private var coverHelper: HeartAnimationHelper? = null
    private var clickListener: View.OnClickListener? = null

    private val iconLazy = lazy { ContextCompat.getDrawable(NewsApplication.getAppContext(), R.drawable.icon_video_menu) }

    override fun getZalsaViaItem(): ZalsaViaItem =
        item.item

    /**
     * The empty check runs first, so a null or empty string returns false before the non-null
     * assertion is reached.
     */
    fun isFaceEffect(str: String?): Boolean =
        !TextUtils.isEmpty(str) && str!!.contains("ffff_face")

    fun checkVideoAvailable(): Boolean {
        if (!item.videoState.isVideoException) {
            showShortToastRes(R.string.video_removed)
            return false
        }
        return true
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    fun addCommentItem() {
        val fromZalsaViaItem = CommentItem.CREATOR
            .fromZalsaViaItem(item.item, item.videoState.videoInfo.collageKey)
        val commentListView = mHolder.playbackState
        commentListView.items.add(fromZalsaViaItem)
    }

    // Picks the share icon: the menu icon, the default icon, or the icon of a preferred share app
    fun updateShareIcon(showDefault: Boolean) {
        if (item.videoState.isShowMenu) {
            setShareIcon(ContextCompat.getDrawable(NewsApplication.getAppContext(), R.drawable.icon_video_menu))
            return
        }
        if (showDefault) {
            showDefaultShareIcon()
            return
        }
        if (!ShareAppInfoHelper.isLoaded()) {
            showDefaultShareIcon()
            return
        }
        // Fallback order: the last share app (only while still valid), then the default app, then
        // the first listed app, then the default icon.
        if (ShareAppInfoHelper.lastShareApp != null && ShareAppInfoHelper.isLastShareValid) {
            val lastShareApp = ShareAppInfoHelper.lastShareApp
            if (lastShareApp != null) {
                showShareAppIcon(lastShareApp)
            }
        } else if (ShareAppInfoHelper.hasDefaultApp) {
            val defaultApp = ShareAppInfoHelper.defaultApp
            if (defaultApp != null) {
                showShareAppIcon(defaultApp)
            }
        } else if (ShareAppInfoHelper.getShareApps().isNotEmpty()) {
            val firstApp = ShareAppInfoHelper.getShareApps().getOrNull(0)
            if (firstApp != null) {
                showShareAppIcon(firstApp)
            }
        } else {
            showDefaultShareIcon()
        }
    }

    fun onUseSameClick(type: String, effectId: String) {
        // Only the four use_same_* types reach the recording setup below. The other known types do
        // their own action and return, and unknown types do nothing.
        when (type) {
            "topic_post" -> {
                MessageBus.get().channel("music_topic_follow_shoot").post()
                return
            }
            "use_same_teltalio", "use_same_effect", "use_same_filter", "use_same_makeup" -> {
            }
            "leadshoot" -> {
                startShoot("leadshoot", 0)
                return
            }
            "tag_collage" -> {
                PageRouter.openTopicDetail(item.videoState.videoInfo.challengeKey, "detail", "")
                return
            }
            else -> return
        }
        val data = BaseIntentData.CREATOR.newInstance()
        ArrayList<String>().add(effectId)
        EffectLauncher.attachEffect(data, effectId)
        // The music key is copied only when the video carries music tag info. Otherwise the
        // recorder opens without one.
        val musicTagInfo = item.videoState.videoInfo.musicTagInfo
        if (musicTagInfo != null) {
            data.mMusicKey = musicTagInfo.musicKey
        }
        if (!TextUtils.isEmpty(type)) {
            // The effect source is set both on the intent data and in EffectTagHelper, so both
            // carry the same type.
            data.mEffectSource = type
            EffectTagHelper.setEffectSource(type)
        }
        PageRouter.startRecord(mHolder.context, data, "popular_effect_icon")
    }

    private fun openCollage(key: String?, source: String?) {
        // A null key does nothing: no click report, no pause and no navigation.
        if (key != null) {
            reportClick("collage_tag")
            // Playback is paused before the collage page opens.
            pausePlayback()
            PageRouter.openCollageDetail(null, key, null, source, 0, null)
        }
    }

    private fun onTitleClick() {
        openCommentDialog(null, mViewData.commentListWrapper, null, "detail_title", true, true, TitleCommentCallback(this))
        reportClick("title")
    }

    private fun recordShare() {
        // The share is recorded with value 1 only for items flagged to need it.
        if (item.videoState.needRecordShare) {
            SessionActionsRecorder.getInstance().record(item.videoState.recordKey, "is_shr", 1)
        }
    }

    private fun updateFollowStatus(commentItemModel: CommentItemModel) {
        // Only a follow status of 2 on an item not yet followed moves to 5. Every other state is
        // left unchanged.
        if (commentItemModel.mHolder.followNickName2.followStatus != 2 || commentItemModel.item.videoState.isFollowed) {
            return
        }
        commentItemModel.mHolder.followNickName2.followStatus = 5
    }

    private fun resetFollowButton(commentItemModel: CommentItemModel) {
        val followButton = commentItemModel.mHolder.followButton
        // The progress state is reset only when the button exists and is visible.
        if (followButton != null && followButton.visibility == View.VISIBLE) {
            followButton.setProgressState(1)
        }
    }

    companion object {
        private var cachedFlag: Boolean? = null

        private val actionLazy: Set<String> by lazy { HashSet<String>() }

        /**
         * Computed once on first use and kept for the life of the process.
         */
        private val avatarSize: Int by lazy {
            NewsApplication.getAppContext().resources.getDimensionPixelSize(R.dimen.follow_avatar_size)
        }

        /**
         * Screen width is captured on first access and not re-read after that, even if the display
         * width changes.
         */
        private val maxTitleWidth: Int by lazy {
            NewsApplication.getAppContext().resources.displayMetrics.widthPixels
        }
    }
}
