/*
 * Base feed item model that drives the follow, comment and shooting controls of one video card. A
 * binding step has to assign the lateinit item, mHolder, clickListener, listener and mViewData
 * before any method here is called. The view holder's optional views are shown, hidden or lazily
 * inflated from view stubs on demand. Clicks go to the shared clickListener, and card-level events
 * go to the ItemController. A dialog result or a direct call ends in startShoot, which picks one
 * recording or navigation path from the video's tag info.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.collage.edit.EffectTagHelper
import app.collage.edit.PlaybackSource
import app.comment.gif.CommentList
import app.commercial.CommercialCardHelper
import app.context.LayoutManagerProvider
import app.discover.TopicDetailHelper
import app.download.task.AppUtils
import app.follow.FollowGuideManager
import app.valnolio.ValnoLioHelper
import app.image.ImageLoaderHelper
import app.image.ImageTargets
import app.news.UserActionHelper
import app.playvideo.state.VideoItemUiState
import app.profile.ProfileEntryHelper
import app.slide.guide.SlideLeftPrefs
import app.slideup.callback.ItemController
import app.norteria.NorteRiaUtils
import app.ui.widget.ButtonStyler
import app.video.duet.DuetRecordHelper
import app.alteno.AlteNoDialogFactory
import app.alteno.dialog.AltenoBaseDialog
import com.funnypuri.client.R
import com.alnevia.follow2.view.FriendRelationView
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.view.FollowAvatarView

abstract class CommentItemModel : FeedItemModel(), FollowAvatarView.AvatarListener {

    companion object {
        /**
         * Both companion values are read from NewsFeatureConfig on first access and then kept for
         * the life of the process, so later config changes are not seen.
         */
        private val screenWidthOffset by lazy { NewsFeatureConfig.getScreenWidthOffsetPixel6p() }
        val commentOpen by lazy { NewsFeatureConfig.getCommentOpen() }
    }

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException, and
     * almost every method reads item and mHolder.
     */
    lateinit var item: VideoItemUiState
    lateinit var mHolder: ViewHolder
    lateinit var clickListener: View.OnClickListener
    lateinit var listener: ItemController
    lateinit var mViewData: ViewData

    /**
     * Mutable per-card UI flags and animators. Defaults are false, View.GONE, null and 0, and
     * commentListWrapper must be set before it is read.
     */
    class ViewData {
        var isSelected = false
        var isExpanded = false
        var isExpanded2 = false
        var isLiked = false
        var isFollowed = false
        var isVisible = false
        var isEnabled = false
        var visibility = View.GONE
        var source: String? = null
        var timestamp: Long = 0
        var animator: Animator? = null
        var likeAnimator: ObjectAnimator? = null
        var followAnimator: ObjectAnimator? = null
        lateinit var commentListWrapper: CommentList
    }

    /**
     * Resolved once per model instance from the application context, not the parent view's
     * context.
     */
    val resources2 by lazy { ZillaApplication.appContext.resources }

    /**
     * Resets the controller first, then unbinds the alteno state, then stops the card's
     * animations.
     */
    fun dismiss() {
        listener.onReset()
        bindAlteno(false)
        resetAnimations()
    }

    fun showFollowBigButton(canAnimation: Boolean) {
        // The big follow button never appears while any of these five other views is visible; any
        // null view counts as not visible.
        if (mHolder.followButtonContainer?.visibility == View.VISIBLE
            || mHolder.topRelativeLayout?.visibility == View.VISIBLE
            || mHolder.extraFooterLayout?.visibility == View.VISIBLE
            || mHolder.extraSpaceView?.visibility == View.VISIBLE
            || mHolder.shareTextView?.visibility == View.VISIBLE
        ) {
            return
        }
        // A ViewStub can be inflated only once, so the inflated button is cached in the holder and
        // reused on later calls.
        if (mHolder.followButton == null) {
            mHolder.followButton = mHolder.contentView
                .findViewById<ViewStub>(R.id.view_stub_follow_big_btn).inflate()
                .findViewById(R.id.follow_big_btn)
            mHolder.followButton?.let { ButtonStyler.applyFollowStyleW(it) }
        }
        FollowGuideManager.currentUserId = item.getVideoState().challengeTitle
        mHolder.followButton?.setOnClickListener(clickListener)
        mHolder.followButton?.visibility = View.VISIBLE
        // Always starts in the not-followed state with the plain "follow" label, whatever the
        // current relation is.
        mHolder.followButton?.showFollowState(false, resources2.getString(R.string.follow))
        // Without animation the button just appears at once.
        if (canAnimation) {
            FollowGuideManager.fadeIn(mHolder.followButton)
        }
    }

    fun animateLayout() {
        val maskView = mHolder.extraMaskView
        val bottomPanel = mHolder.bottomPanel
        val bottomTopPanel = mHolder.bottomTopPanel
        // Only the mask view and bottom panel are handed to the commercial reset.
        CommercialCardHelper.resetCommercialViews(maskView, bottomPanel)
    }

    fun updateActionLayout(visible: Boolean) {
        // The bottom space view becomes visible and clickable only when the subtitle marks an
        // audio page; otherwise it is removed from layout.
        if (TopicDetailHelper.isAudioPage(item.getVideoState().getSubtitle())) {
            mHolder.bottomSpaceView?.visibility = View.VISIBLE
            mHolder.bottomSpaceView?.setOnClickListener(clickListener)
        } else {
            mHolder.bottomSpaceView?.visibility = View.GONE
        }

        mHolder.musicImageLayout2.visibility = View.VISIBLE
        // INVISIBLE keeps the animation's space in the layout so the music row does not shift.
        mHolder.musicAnimation2.visibility = View.INVISIBLE
        if (visible) {
            startTextScroll()
        }
    }

    fun showPointsDialog(from: String) {
        // Without a FragmentActivity there is no fragment manager, so the dialog is skipped and no
        // pref is marked.
        val activity = mHolder.activity as? FragmentActivity
        if (activity == null) {
            return
        }
        val dialog = AlteNoDialogFactory.createAlteNoDialog().apply {
            gravity = Gravity.CENTER
            callback = object : AltenoBaseDialog.PostCallback {
                override fun onResult(windowType: Int) {
                    // The result can arrive after the card has changed, so availability and the
                    // activity are checked again at that time.
                    if (!checkVideoAvailable()) {
                        return
                    }
                    val activity = mHolder.activity as? FragmentActivity ?: return
                    when (windowType) {
                        101 -> {
                            // With duet tag text, the duet uses the effect name and passes no
                            // item. Otherwise it uses the doc id and the item.
                            if (NorteRiaUtils.hasTagText(item.getVideoState().tagInfo.duetTagInfo)) {
                                DuetRecordHelper.checkLoginAndDuet(
                                    activity,
                                    EffectTagHelper.getDuetEffectName(item.item),
                                    null,
                                    "zduet_window"
                                )
                            } else {
                                DuetRecordHelper.checkLoginAndDuet(
                                    activity,
                                    item.docId,
                                    item.item,
                                    "zduet_window"
                                )
                            }
                            UserActionHelper.reportShootClick(
                                item.item,
                                "shoot_duet"
                            )
                        }
                        102 -> {
                            // Only this branch forwards windowType. For example, a result of 102
                            // reaches startTeltaLioWithType as 102 in the fallback path, while 103
                            // and 104 send 0.
                            startShoot("zeffect_window", windowType)
                            UserActionHelper.reportShootClick(
                                item.item,
                                "shoot_same"
                            )
                        }
                        103 -> {
                            startShoot("zfollowshoot_window", 0)
                            UserActionHelper.reportShootClick(
                                item.item,
                                "shoot_same"
                            )
                        }
                        104 -> {
                            startShoot("zactivity_window", 0)
                            UserActionHelper.reportShootClick(
                                item.item,
                                "shoot_same"
                            )
                        }
                        else -> AppUtils.startTeltaLioDefault(
                            activity,
                            null,
                            "alteno_window"
                        )
                    }
                }
            }
            // Binds the item and entry source before the dialog is shown.
            bindZalsaViaItem(item.item, from)
        }
        dialog.showAndRecordTime(activity.supportFragmentManager)
        // The "alteno_times" entry marks its own shown flag; every other source marks the general
        // dialog flag.
        if ("alteno_times" == from) {
            SlideLeftPrefs.setShownAlteNoTimes()
        } else {
            SlideLeftPrefs.setShownAlteNoDialog()
        }
    }

    fun startShoot(from: String, windowType: Int) {
        // The playback key is set before branching, so every path below sees it.
        val key = EffectTagHelper.getFollowShootKey(item.item)
        PlaybackSource.setPlaybackKey(key)

        // 合拍
        val collageTag = item.getVideoState().tagInfo.collageKey
        // Challenge
        val challengeTag = item.getVideoState().tagInfo.challengeKey
        val effectTag = item.getVideoState().tagInfo.effectKey
        val filterTag = item.getVideoState().tagInfo.filterKey
        // Precedence is collage tag, then a challenge tag that is itself a collage tag, then the
        // ValnoLio duet, then a generic recorder intent. For example, with an empty collage tag
        // and a challenge tag that passes isCollageTag, the challenge tag is used and the third
        // argument is empty.
        if (!TextUtils.isEmpty(collageTag)) {
            ProfileEntryHelper.setSource(from)
            AppUtils.navigateToCollageKey(collageTag, from, challengeTag)
        } else if (NorteRiaUtils.isCollageTag(challengeTag)) {
            ProfileEntryHelper.setSource(from)
            AppUtils.navigateToCollageKey(challengeTag, from, "")
        } else if (ValnoLioHelper.isValnoLioEnabled()) {
            DuetRecordHelper.checkLoginAndDuet(
                mHolder.activity as FragmentActivity,
                item.docId,
                item.item,
                "",
                true
            )
        } else {
            val data = BaseIntentData.CREATOR.newInstance()

            // Only one list is filled: the effect key for a face effect, otherwise the filter key.
            if (isFaceEffect(effectTag)) {
                val list = java.util.ArrayList<String>()
                list.add(effectTag)
                data.mEffectKeyList = list
            } else {
                val list = java.util.ArrayList<String>()
                list.add(filterTag)
                data.mFilterKeyList = list
            }

            val musicInfo: EffectTagHelper.MusicInfo2? =
                item.getVideoState().tagInfo.musicTagInfo
            // With no music tag info, mMusicKey is left at whatever newInstance gave it.
            if (musicInfo != null) {
                data.mMusicKey = musicInfo.effectKey
            }

            // Topic Tag Name
            if (!TextUtils.isEmpty(challengeTag)) {
                // The challenge tag serves as both the topic and the default tag, and its title
                // comes from the video's shareable field.
                data.mTopicKey = challengeTag
                data.mDefaultTagKey = challengeTag
                data.mDefaultTagTitle = item.getVideoState().shareable
            }

            // The effect source is recorded only for face effects or effect keys containing
            // "ffff_filter". Plain filters go without it.
            if (isFaceEffect(effectTag) ||
                (!TextUtils.isEmpty(effectTag) && effectTag.contains("ffff_filter"))
            ) {
                PlaybackSource.recordSource(from)
                data.mEffectSource = from
            }
            AppUtils.startTeltaLioWithType(mHolder.activity, data, from, windowType)
        }
    }

    fun loadIcon(imageView: ImageView, url: String?, loggingTag: String?) {
        ImageLoaderHelper.loadImageWithCallback(
            imageView, url, loggingTag,
            if ("ssss_popular" == item.getVideoState().getSubtitle()) ImageTargets.createImageTarget(
                imageView,
                "popular",
                "icon"
            ) else null
        )
    }

    override fun g(holder: ViewHolder, previouslyBoundModel: f.c.a.s<*>) {
        // A previous model that is not a CommentItemModel is passed on as null.
        bindPreviousModel(previouslyBoundModel as? CommentItemModel)
    }

    fun showFriendRelation() {
        // On first use the stub is inflated, and the inflated view is visible by default. Later
        // calls only make the cached view visible again.
        if (mHolder.friendRelation == null) {
            mHolder.friendRelation = mHolder
                .contentView.findViewById<ViewStub>(R.id.view_stub_relation)
                .inflate() as FriendRelationView
        } else {
            mHolder.friendRelation?.visibility = View.VISIBLE
        }
        // The controller is notified before the relation view is bound with the source name and
        // URL.
        listener.onCommentAction(itemPosition, item.docId)
        mHolder.friendRelation?.bind(
            item.getVideoState().sourceName,
            item.getVideoState().sourceUrl
        )
    }

    override fun i(parent: ViewGroup): View {
        val context = parent.context
        // A layout manager from the context is used when it exists for this layout. Otherwise the
        // view is inflated without a parent, so no parent layout params apply.
        if (context is LayoutManagerProvider) {
            val manager =
                (context as LayoutManagerProvider).getLayoutManager(layoutResId)
            if (manager != null) {
                return manager.inflate2(parent, false, true)
            }
        }
        return View.inflate(parent.context, layoutResId, null)
    }

    fun resetState() {
        // Clears the second expanded flag and hides the action button and status icon together.
        mViewData.isExpanded2 = false
        hideActionButton()
        hideStatusIcon()
    }

    fun hideTipView() {
        // The running view animation is cleared before hiding so it cannot leave the view in a
        // half-animated state, and then the comment animator is cancelled.
        mHolder.extraBottomText?.clearAnimation()
        mHolder.extraBottomText?.visibility = View.GONE
        mHolder.commentAnimator?.cancel()
    }
}
