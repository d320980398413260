/*
 * Presents one VideoItem in a feed list and updates its views when list events arrive.
 * dispatchEvent tries the event as an ItemLoadState, then a ConditionItem, then a ContentItem,
 * then a HeaderItem; within the branch that runs, every flag that is set is handled in source
 * order. All per-item state lives in two places: the ViewData fields in mViewData and the views in
 * mHolder. Optional views such as the comment guide, follow guide button, Diwali like view and
 * plus animation are inflated from ViewStubs the first time they are needed and reused after that.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.video.diwali.DiwaliLikeView
import com.alnevia.view.FollowAvatarView
import com.alnevia.view.FollowButton
import app.account.AccountManager2
import app.at.span.AtImpressionReporter
import app.at.span.AtPrefsHolder
import app.util.MainHandler
import app.comment.gif.CommentList
import app.main.common.anim.util.AnimUtils
import app.ui.widget.ButtonStyler
import app.follow.FollowUtils
import app.report.SessionActionsRecorder
import app.ui.state.item.ConditionItem
import app.ui.state.item.ContentItem
import app.ui.state.item.HeaderItem
import app.ui.state.item.ItemLoadState
import app.ui.state.item.ListItem
import app.main.video.feed.data.model.VideoItem
import app.video.follow.FollowGuideManager
import app.norteria.HeartAnimationHelper
import app.norteria.NorteRiaUtils

/**
 * Subclasses must assign item, mHolder, mViewData, clickListener and likeRedAnimHelper before
 * dispatchEvent runs, because reading an unassigned lateinit property throws
 * UninitializedPropertyAccessException.
 */
abstract class VideoItemPresenter : BaseItemPresenter(), FollowAvatarView.Listener {

    lateinit var item: VideoItem
    lateinit var likeRedAnimHelper: HeartAnimationHelper
    lateinit var clickListener: View.OnClickListener
    lateinit var mHolder: ViewHolder
    lateinit var mViewData: ViewData
    /**
     * Created only on first access, and always bound to the main looper, so work posted through it
     * runs on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Mutable per-item state that dispatchEvent reads and updates, such as the like flag, the
     * running animators, the download source and the one-shot guide flags.
     */
    class ViewData {
        var timestamp: Long = 0
        lateinit var commentListWrapper: CommentList
        var pressAnimator: ObjectAnimator? = null
        var scaleAnimator: ObjectAnimator? = null
        var isSelected = false
        var isPlaying = false
        var isShown = false
        var isVisibleToUser = false
        var isLiked = false
        var downloadSource: String? = null
        var followPending = false
        var fadeAnimator: Animator? = null
        var commentGuideShown = false
        /**
         * Starts at 8, the value of View.GONE.
         */
        var visibility = 8
    }

    /**
     * Applies a list event to the item's views and view data; only the first matching event type is handled.
     */
    override fun dispatchEvent(event: ListItem) {
        // Typed Unit? so that null means the cast to ItemLoadState failed, which lets the later
        // branches run.
        var handled: Unit? = (event as? ItemLoadState)?.let { state ->
            if (state.syncLiked) {
                // Copies the liked flag from the item first, so refreshFollowButton and bindAlteno
                // see the synced value.
                mViewData.isLiked = item.isLiked
                refreshFollowButton()
                bindAlteno(false)
            }
            if (state.refreshFollow) {
                refreshFollowButton()
            }
            if (state.downloaded) {
                val viewData = mViewData
                // A download with no recorded source is reported as "download_detail"; a source
                // that was already set is kept.
                if (viewData.downloadSource == null) {
                    viewData.downloadSource = "download_detail"
                }
                viewData.downloadSource?.let { source ->
                    reportSelectedChannel(source)
                }
                // Downloads of pay-referenced videos are also recorded as a payment intro under
                // the key "is_dwld" with value 1.
                if (item.getVideoState().isDownloadPayRef) {
                    SessionActionsRecorder.instance.onPaymentIntro(item.getVideoState().eventName, "is_dwld", 1)
                }
            }
            if (state.resetAnimation) {
                resetAnimations()
            }
            if (state.playPress) {
                // A press animation that is still held is never restarted, and the cover is
                // updated only when a new one starts.
                if (mViewData.pressAnimator == null) {
                    playPressAnimation()
                    updateCover(false)
                }
            }
            if (state.notifyClick) {
                notifyItemClick()
            }
            if (state.updateOpeningButtons) {
                val shown = state.openingButtonsShown
                updateOpeningButtons(shown)
                if (item.getVideoState().isAd()) {
                    // An ad whose opening buttons are shown and that has an action button only
                    // gets the button styled. In every other ad case, for example shown == false,
                    // the seven author and action views are faded and the animator is kept in
                    // fadeAnimator.
                    if (mHolder.adActionButton != null && item.getVideoState().isAd() && shown) {
                        mHolder.adActionButton?.let { button ->
                            AnimUtils.styleAdButton(button)
                        }
                    } else {
                        val viewData = mViewData
                        viewData.fadeAnimator = AnimUtils.fadeViews(
                            arrayOf<View?>(
                                mHolder.authorView,
                                mHolder.avatarView,
                                mHolder.descView,
                                mHolder.musicView,
                                mHolder.bottomBar,
                                mHolder.shareView,
                                mHolder.downloadView
                            ),
                            AdViewsFadeListener(this)
                        )
                    }
                }
            }
            if (state.reloadComments) {
                // A fresh CommentList replaces the old one before the comment item is added again.
                mViewData.commentListWrapper = CommentList()
                addCommentItem()
                sendNotificationClick()
            }
            state.blockClick?.let { block ->
                updateBlockClickView(block)
            }
            // Runs only for special channel types, and commentGuideShown limits it to once per
            // ViewData.
            if (state.showCommentGuide && NorteRiaUtils.isSpecialChannel(item.getVideoState().getType())) {
                val viewData = mViewData
                if (!viewData.commentGuideShown) {
                    viewData.commentGuideShown = true
                    val imageTop = mHolder.commentView.top
                    val imageHeight = mHolder.commentView.height
                    // If the comment view has not been laid out yet, the guide is skipped but the
                    // flag stays set, so it will not be tried again for this item.
                    if (imageTop > 0 && imageHeight > 0) {
                        val activity = mHolder.activity
                        if (activity != null) {
                            // Vertical centre of the comment view, for example top 400 and height
                            // 100 give 450.
                            val centerY = imageHeight / 2 + imageTop
                            if (mHolder.commentGuideView == null) {
                                val textStub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_comment_guide)
                                mHolder.commentGuideView = textStub.inflate() as TextView
                            }
                            // Left INVISIBLE rather than GONE so it keeps its place in layout; the
                            // posted CommentGuideRunnable gets the activity and centerY once the
                            // view's queue runs.
                            mHolder.commentGuideView?.visibility = View.INVISIBLE
                            mHolder.commentGuideView?.setOnClickListener(clickListener)
                            mHolder.commentGuideView?.post(CommentGuideRunnable(this, activity, centerY))
                            AtImpressionReporter.reportImpression()
                            val currentTimeMillis = System.currentTimeMillis()
                            // Records when the guide was shown under "show_at_guide_time".
                            AtPrefsHolder.atShowGuide.putLong("show_at_guide_time", currentTimeMillis)
                        }
                    }
                }
            }
            if (state.showFollowGuide) {
                val guideButton = mHolder.followGuideButton
                // A ViewStub can be inflated only once, so the inflated button is kept in mHolder
                // and later shown by making it visible again.
                if (guideButton == null) {
                    val buttonStub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_video_follow_guide)
                    mHolder.followGuideButton = buttonStub.inflate() as FollowButton
                } else {
                    guideButton.visibility = View.VISIBLE
                }
                mHolder.followGuideButton?.let { followButton ->
                    followButton.setOnClickListener(clickListener)
                    followButton.visibility = View.VISIBLE
                    // The guide always starts in the not-followed state with the follow label.
                    followButton.showFollowState(false, getResources2().getString(R.string.follow))
                    FollowGuideManager.attach(followButton)
                }
                // Starts a 3000 ms countdown, and the manager is then told the guide has been
                // shown.
                startCountdown(3000L)
                FollowGuideManager.markShown()
            }
            Unit
        }
        if (handled == null) {
            handled = (event as? ConditionItem)?.let { condition ->
                if (condition.loginForLike) {
                    // Without an activity the rest of this event is skipped.
                    val activity = mHolder.activity ?: return@let
                    // LikeLoginCallback receives the condition so the like can go on after login.
                    AccountManager2.getInstance().startLoginWithTips(activity, "like_video", getResources2().getString(R.string.login_desc_like), LikeLoginCallback(this, condition))
                }
                if (condition.loginGuide) {
                    val message = NewsApplication.context.resources.getString(R.string.login_desc_like)
                    val accountManager = AccountManager2.getInstance()
                    val activity = mHolder.activity
                    if (activity != null) {
                        accountManager.startLoginWithTips(activity, "login_guide", message, null)
                    }
                }
                if (condition.playLikeAnimation) {
                    val startX = condition.likeX
                    val startY = condition.likeY
                    // The heart animation needs both start coordinates; if either is null nothing
                    // plays.
                    if (startX != null && startY != null) {
                        likeRedAnimHelper.playFollowAnimation(mHolder.likeView, startX, startY)
                    }
                }
                if (condition.playDiwaliLike) {
                    if (mHolder.diwaliLikeView == null) {
                        val stub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_diwali_like_animation)
                        mHolder.diwaliLikeView = stub.inflate() as DiwaliLikeView
                    }
                    mHolder.diwaliLikeView?.playAnimation()
                }
                if (condition.dismiss) {
                    dismiss()
                }
                if (condition.notifyClick) {
                    notifyItemClick()
                }
                // A non-null liked value overrides the stored like state; null leaves it
                // unchanged.
                condition.liked?.let { liked ->
                    mViewData.isLiked = liked
                }
                Unit
            }
        }
        if (handled == null) {
            handled = (event as? ContentItem)?.let { content ->
                if (content.loginForFollow) {
                    // Without an activity the rest of this event is skipped.
                    val activity = mHolder.activity ?: return@let
                    // The login source is "feed_video" for feed videos and "follow_button"
                    // otherwise.
                    val source = if (item.getVideoState().isFeedVideo()) "feed_video" else "follow_button"
                    val accountManager = AccountManager2.getInstance()
                    accountManager.startFollowLogin(activity, item.getVideoState().getFrom(), item.getVideoState().getDescList(), getResources2().getString(R.string.login_desc_follow), content.followParams, 0, FollowLoginCallback(this, content), source)
                }
                if (content.followLoading) {
                    mHolder.followAvatarView.setIsLoadFollowAvatarIng(true)
                    mHolder.followAvatarView.startLoading()
                    // Only status views that are currently visible are switched to state 2,
                    // together with the avatar loading spinner.
                    if (mHolder.followStatusView.visibility == View.VISIBLE) {
                        mHolder.followStatusView.setFollowStatus(2)
                    }
                    val bigButton = mHolder.followBigButton
                    if (bigButton != null && bigButton.visibility == View.VISIBLE) {
                        mHolder.followBigButton?.setState(2)
                    }
                    val guideButton = mHolder.followGuideButton
                    if (guideButton != null && guideButton.visibility == View.VISIBLE) {
                        mHolder.followGuideButton?.setState(2)
                    }
                }
                // Ends the loading started above and clears followPending so another follow can
                // start.
                if (content.followFinished) {
                    limitTitleWidth()
                    mHolder.followAvatarView.stopLoading()
                    mViewData.followPending = false
                }
                content.followResult?.let { result ->
                    val context = mHolder.activity as? FragmentActivity
                    if (context != null) {
                        val supportFragmentManager = context.supportFragmentManager
                        val onSuccess = FollowResultConsumer(this, result)
                        val onError = FollowErrorConsumer(this)
                        val code = result.code
                        // Result codes are routed as follows: 2 shows the follow-limit handling, 3
                        // asks for confirmation, 4 posts a blacklist toast and fails with "be
                        // blacklisted", and any other code counts as success.
                        if (code == 2) {
                            FollowUtils.handleFollowLimit(context, supportFragmentManager, result.info, onError)
                        } else if (code == 3) {
                            FollowUtils.followWithConfirmation(item.getVideoState().getFrom(), context, supportFragmentManager, onSuccess, onError)
                        } else if (code == 4) {
                            MainHandler.post(BlacklistToastRunnable(context))
                            onError.accept(Throwable("be blacklisted"))
                        } else {
                            onSuccess.accept(result)
                        }
                    }
                }
                Unit
            }
        }
        if (handled == null) {
            (event as? HeaderItem)?.let { header ->
                if (header.consumeGuide) {
                    // Marks the guide state as consumed for this holder.
                    mHolder.guideState.consumed = true
                }
                if (header.showPlusAnimation) {
                    val plusView = mHolder.plusAnimView
                    if (plusView == null) {
                        val lottieStub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_plus_anim)
                        // The alternate layout must be set before inflate, because the stub reads
                        // layoutResource only when it inflates.
                        if (ButtonStyler.btnStyle2()) {
                            lottieStub.layoutResource = R.layout.follow_plus_animation_2
                        }
                        val view = lottieStub.inflate()
                        mHolder.plusAnimView = view.findViewById<LottieAnimationView>(R.id.plus_anim)
                    } else {
                        plusView.visibility = View.VISIBLE
                    }
                    mHolder.plusAnimView?.setOnClickListener(clickListener)
                    // The avatar loading stops before the plus animation plays, so the two are not
                    // shown together.
                    mHolder.followAvatarView.stopLoading()
                    mHolder.plusAnimView?.playAnimation()
                }
                if (header.showFollowBigButton) {
                    showFollowBigButton(true)
                }
            }
        }
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field to Java callers, and null means it has not
         * been set.
         */
        @JvmField
        var cachedFlag: Boolean? = null
    }
}
