/*
 * Abstract Epoxy model for one video feed item. It starts shoot or record flows from the item's
 * shoot info, opens the alteno and effect dialogs, runs a title marquee and pulses the share icon.
 * Every method reads the lateinit fields item, listener, mHolder and mViewData, so they must be
 * assigned before any of them runs. Views are built through an async layout provider when the
 * activity is one, with plain inflation as the fallback.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.alnevia.comment.list.CommentListWrapper
import com.alnevia.config.MarqueeConfig
import com.alnevia.report.VideoEventReporter
import com.alnevia.router.Router
import com.alnevia.shoot.report.ShootReporter
import com.alnevia.utils.CubicBezierInterpolator
import com.alnevia.utils.asyncInflate.AsyncLayoutProvider
import com.alnevia.video.common.ShootUtils
import com.alnevia.video.common.prefs.AltenoPreferences
import com.alnevia.video.playvideo.data.VideoFeed
import com.alnevia.video.playvideo.ui.listener.ItemActionListener
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.config.FollowShootConfig
import com.alnevia.video.upload.edit.EditSession
import com.alnevia.video.upload.edit.ShootHelper
import com.alnevia.video.upload.edit.duet.DuetLauncher
import com.alnevia.video.alteno.AltenoManager
import com.alnevia.video.alteno.AltenoView
import com.alnevia.video.alteno.dialog.EffectDialog
import com.alnevia.video.alteno.dialog.AltenoDialog
import com.alnevia.view.FollowAvatarView

@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel : BaseEpoxyModel<VideoItemEpoxyModel.HolderViewBinder>(), View.OnClickListener,
    AltenoView.Callback, FollowAvatarView.Callback {

    /**
     * Feed entry whose ids, paths and shoot info drive every launch and report. Reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var item: VideoFeed.Item

    lateinit var listener: ItemActionListener

    /**
     * Holder whose views, context and helpers these methods act on. The context is cast to an
     * activity type in several places.
     */
    lateinit var mHolder: HolderViewBinder

    /**
     * Mutable per-item state that outlives a single method call: animators, playback flags and
     * label data.
     */
    lateinit var mViewData: ViewData

    companion object {
        /**
         * Computed once on first access from the system display metrics, not an activity's. For
         * example, at density 3.0 this gives 125 × 3 = 375 px, with toInt truncating any fraction.
         */
        @JvmField
        val itemWidthWithMargin125: Lazy<Int> = lazy {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125f, Resources.getSystem().displayMetrics)
                .toInt()
        }

        @JvmField
        val itemWidthWithMargin185: Lazy<Int> = lazy {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 185f, Resources.getSystem().displayMetrics)
                .toInt()
        }
    }

    /**
     * Plain holder of playback, animation and label state. It has no logic of its own.
     */
    class ViewData {
        var timestamp: Long = 0

        lateinit var commentListWrapper: CommentListWrapper

        /**
         * Set by startScaleAnimation to the scale-down half of the share pulse. Each call replaces
         * it.
         */
        var enterAnimator: AnimatorSet? = null

        /**
         * Created only when the enter animation ends. It holds the scale-back half of the pulse.
         */
        var exitAnimator: AnimatorSet? = null

        var isShowing: Boolean = false

        var isPlaying: Boolean = false

        var isPaused: Boolean = false

        var isCompleted: Boolean = false

        var isExpanded: Boolean = false

        var label: String? = null

        var isReported: Boolean = false

        var animator: Animator? = null

        var isAnimating: Boolean = false

        /**
         * Starts as 8, the value of View.GONE.
         */
        var visibility: Int = 8
    }

    /**
     * Chooses one launch path in priority order: collage key, then valid challenge, then follow
     * shoot when enabled, else the record screen. The BGM key is stored in EditSession first,
     * whichever path runs.
     */
    fun startCreateWithSource(from: String, index: Int) {
        val bgmKey = ShootHelper.getBgmKey(item.videoId)
        EditSession.bgmKey = bgmKey
        val collageKey = item.videoInfo.shootInfo.collageKey
        val challengeKey = item.videoInfo.shootInfo.challengeKey
        val effectKey = item.videoInfo.shootInfo.effectKey
        val filterKey = item.videoInfo.shootInfo.filterKey
        // For example, collage "c1" with challenge "t1" calls startShootByKey("c1", from, "t1").
        // With no collage but a valid challenge, the challenge itself becomes the key and the
        // third argument is empty.
        if (!collageKey.isNullOrEmpty()) {
            ShootReporter.reportShoot(from)
            Router.startShootByKey(collageKey, from, challengeKey)
        } else if (ShootUtils.isValidChallenge(challengeKey)) {
            ShootReporter.reportShoot(from)
            Router.startShootByKey(challengeKey, from, "")
        } else {
            if (FollowShootConfig.isEnabled()) {
                // The cast throws ClassCastException if the holder's context is not a
                // FragmentActivity.
                mHolder.videoPagerItem.context.also {
                    DuetLauncher.startFollowShoot(it as FragmentActivity, item.videoPath, item.videoId, "", true)
                }
            } else {
                val intentData = BaseIntentData.CREATOR.createDefault()
                // Exactly one of the two key lists is filled. The filter key is used whenever the
                // effect key is not recognised.
                if (isEffectKey(effectKey)) {
                    intentData.mEffectKeyList = arrayListOf(effectKey)
                } else {
                    intentData.mFilterKeyList = arrayListOf(filterKey)
                }
                // The music key is set only when the item carries music tag info.
                item.videoInfo.shootInfo.musicTagInfo?.let {
                    intentData.mMusicKey = it.musicKey
                }
                // Reached when the challenge key is non-empty but failed isValidChallenge. It
                // still seeds the topic and default tag.
                if (!TextUtils.isEmpty(challengeKey)) {
                    intentData.mTopicKey = challengeKey
                    intentData.mDefaultTagKey = challengeKey
                    intentData.mDefaultTagTitle = item.videoInfo.tagTitle
                }
                // The effect source is recorded for a recognised effect key, or for any non-empty
                // key containing "ffff_filter".
                if (isEffectKey(effectKey) || (!TextUtils.isEmpty(effectKey) && effectKey.contains("ffff_filter"))) {
                    EditSession.updateEffectSource(from)
                    intentData.mEffectSource = from
                }
                // The index passes through unchanged. From showAltenoDialog it is 102 for action
                // 102 and 0 otherwise.
                Router.startRecord(mHolder.videoPagerItem.context as Activity, intentData, from, index)
            }
        }
    }

    /**
     * Returns without showing anything when the holder's context is not a FragmentActivity. The
     * action listener is attached before show, and the fragment manager is set after it.
     */
    fun showAltenoDialog(tag: String) {
        val dialog =
            mHolder.videoPagerItem.context as? FragmentActivity ?: return
        AltenoManager.createDialog().apply {
            gravity = Gravity.CENTER
            setAltenoDialogListener(object : AltenoDialog.OnActionListener {
                override fun onAction(actionType: Int) {
                    // Actions arriving after checkIfAttached turns false are dropped, so a
                    // recycled item never launches a flow.
                    if (checkIfAttached()) {
                        mHolder.videoPagerItem.context.also {
                            val dialog =
                                it as? FragmentActivity ?: return@also
                            // Code 102 passes the action code itself as the index; 103 and 104
                            // pass 0. Any unlisted code opens the alteno page.
                            when (actionType) {
                                101 -> {
                                    // A duet-tagged video uses the path from ShootHelper with no
                                    // video id. Any other video uses its own path and id.
                                    if (ShootUtils.isDuetTag(item.videoInfo.shootInfo.duetTagInfo)) {
                                        DuetLauncher.startDuet(
                                            dialog,
                                            ShootHelper.getDuetVideoPath(item.videoId),
                                            null,
                                            "zduet_window"
                                        )
                                    } else {
                                        DuetLauncher.startDuet(
                                            dialog,
                                            item.videoPath,
                                            item.videoId,
                                            "zduet_window"
                                        )
                                    }
                                    VideoEventReporter.reportShootClick(item.videoId, "shoot_duet")
                                }
                                102 -> {
                                    startCreateWithSource("zeffect_window", actionType)
                                    VideoEventReporter.reportShootClick(item.videoId, "shoot_same")
                                }
                                103 -> {
                                    startCreateWithSource("zfollowshoot_window", 0)
                                    VideoEventReporter.reportShootClick(item.videoId, "shoot_same")
                                }
                                104 -> {
                                    startCreateWithSource("zactivity_window", 0)
                                    VideoEventReporter.reportShootClick(item.videoId, "shoot_same")
                                }
                                else -> {
                                    Router.openAlteno(dialog, null, "alteno_window")
                                }
                            }
                        }
                    }
                }
            })
            // Shows the dialog for this item's video id under the given tag.
            show(item.videoId, tag)
            dialog.supportFragmentManager.also {
                setFragmentManager(it)
            }
            // The "alteno_times" tag marks its own shown-flag and any other tag marks the general
            // one. Either flag is written as soon as the dialog is shown, whether or not an action
            // follows.
            if ("alteno_times" == tag) {
                AltenoPreferences.preferences.putBoolean("pref_is_shown_alteno_times_dialog", true)
            } else {
                AltenoPreferences.preferences.putBoolean("pref_is_shown_alteno_dialog", true)
            }
        }
    }

    /**
     * Clears the playing flag and hides the follow button and like animation. The other ViewData
     * fields keep their values.
     */
    fun resetViewData() {
        mViewData.isPlaying = false
        hideFollowButton()
        hideLikeAnimation()
    }

    /**
     * Same activity guard as showAltenoDialog. Here show runs before the fragment manager is set.
     */
    fun showEffectDialog(isClickSticker: Boolean) {
        val dialog = mHolder.videoPagerItem.context as? FragmentActivity ?: return
        EffectDialog().apply {
            gravity = Gravity.CENTER
            show(item.videoId, isClickSticker)
            setFragmentManager(dialog.supportFragmentManager)
        }
    }

    fun dismissActionPanel() {
        // The listener is notified before the panel's alteno and follow state are reset.
        listener.onDismiss()
        updateAlteno(false)
        resetFollowState()
    }

    /**
     * Runs only when the label type allows a marquee, the divider is visible and selected, and the
     * divider's tag is non-null. The scrolling text comes from that tag, not from the title view.
     */
    fun startMarquee() {
        if (MarqueeConfig.isMarqueeEnabled(item.videoInfo.labelType)) {
            mHolder.dividerView?.apply {
                if (visibility == View.VISIBLE) {
                    val title = tag
                    if (title != null && isSelected) {
                        val text = title.toString()
                        // Repeat the title so the marquee keeps scrolling
                        val str = StringBuilder()
                        // 0..2 is inclusive, so the title appears three times, each copy followed
                        // by a run of spaces. For example, "Hi" becomes "Hi", spaces, "Hi",
                        // spaces, "Hi", spaces.
                        for (i in 0..2) {
                            str.append(text)
                            str.append("          ")
                        }
                        mHolder.titleTextView?.text = str.toString()
                        mHolder.titleTextView?.also { view ->
                            view.isSelected = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Deselects the title and restores its text from the title view's own tag, but only when that
     * tag is non-null. It then stops the holder's marquee helper.
     */
    fun stopMarquee() {
        mHolder.titleTextView?.also {
            it.isSelected = false
            it.tag?.also { tag ->
                it.text = tag.toString()
            }
        }
        mHolder.marqueeHelper.stop()
    }

    /**
     * A previous model of another type casts to null, so rebindFrom receives null rather than
     * throwing.
     */
    override fun bind(holder: HolderViewBinder, previouslyBoundModel: EpoxyModel<*>) {
        rebindFrom(previouslyBoundModel as? VideoItemEpoxyModel)
    }

    /**
     * The elvis operator covers the whole if expression. A null layout manager or a null obtained
     * view both end in a plain View.inflate with no parent.
     */
    override fun buildView(parent: ViewGroup): View {
        val activity = parent.context
        return if (activity is AsyncLayoutProvider) {
            activity.getAsyncLayoutManager(defaultLayout)?.obtainView(parent, false, true)
        } else {
            View.inflate(
                activity,
                defaultLayout,
                null
            )
        } ?: View.inflate(activity, defaultLayout, null)
    }

    /**
     * Clearing the view animation and cancelling the label job together keep a pending job from
     * showing the label again.
     */
    fun hideLabelView() {
        mHolder.topLabel?.apply {
            clearAnimation()
            visibility = View.GONE
        }
        mHolder.labelJob?.cancel()
    }

    /**
     * Resets the top margin along with hiding the bar, so a later show starts from zero.
     */
    fun hideTopView() {
        mHolder.topBarView?.apply {
            visibility = View.GONE
            applyTopMargin(0)
        }
    }

    /**
     * After hiding the container, the panel margins are adjusted for the hidden state.
     */
    fun hideContainer() {
        mHolder.containerLayout?.apply {
            visibility = View.GONE
        }
        adjustPanelMargins(false)
    }

    /**
     * Pulses the share icon: scale 1.0 to 0.95 over 650 ms, then back to 1.0 over 650 ms. The
     * second half is created and started only from the first half's end callback.
     */
    fun startScaleAnimation() {
        mViewData.enterAnimator = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(mHolder.shareIv, "scaleX", 1.0f, 0.95f).apply {
            duration = 650
            // All four animators share this same curve, so both halves ease alike.
            interpolator = CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 0.0f)
        }
        val scaleY = ObjectAnimator.ofFloat(mHolder.shareIv, "scaleY", 1.0f, 0.95f).apply {
            duration = 650
            interpolator = CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 0.0f)
        }
        // X and Y scale together so the icon keeps its proportions.
        mViewData.enterAnimator?.playTogether(scaleX, scaleY)
        mViewData.enterAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mViewData.exitAnimator = AnimatorSet()
                // share 动画
                val scaleOutX =
                    ObjectAnimator.ofFloat(mHolder.shareIv, "scaleX", 0.95f, 1.0f).apply {
                        duration = 650
                        interpolator = CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 0.0f)
                    }
                val scaleOutY =
                    ObjectAnimator.ofFloat(mHolder.shareIv, "scaleY", 0.95f, 1.0f).apply {
                        duration = 650
                        interpolator = CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 0.0f)
                    }
                mViewData.exitAnimator?.playTogether(scaleOutX, scaleOutY)
                // This listener receives the model and is attached only to the scale-back half.
                mViewData.exitAnimator?.addListener(ShareScaleAnimatorListener(this@VideoItemEpoxyModel))
                // If the start throws, the icon stays at the 0.95 scale reached by the first half.
                try {
                    mViewData.exitAnimator?.start()
                } catch (e: Exception) {
                    // A failed start only skips the animation
                }
            }
        })
        try {
            mViewData.enterAnimator?.start()
        } catch (e: Exception) {
            // A failed start only skips the animation
        }
    }
}
