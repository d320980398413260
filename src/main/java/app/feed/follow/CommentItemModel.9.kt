/*
 * Binds one feed video item's data to a lazily inflated view holder and keeps the per-item state
 * that those bindings read back. Before any method runs, item, listener, clickListener, mHolder
 * and mViewData must all be assigned, because every method reads at least one of these lateinit
 * fields. Optional views live in ViewStubs and are inflated on first need, then cached in holder
 * fields so later calls only toggle their visibility. Overlays, bottom margins, login-gated
 * effects, comment opening and share icons are each driven from the current item state.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.account.AccountInfo
import app.account.AccountManager2
import app.account.login.LoginListener
import app.ad.anim.currentFlow
import app.ad.anim.styleAdButton
import app.ad.anim.styleGrayButton
import app.comment.gif.CommentList
import app.content.DensityUtils
import app.discover.TopicDetailHelper
import app.follow.Action
import app.god.PopularVideoManager
import app.playvideo.state.VideoItemUiState
import app.share.ShareAppInfoHelper
import app.slideup.callback.ItemController
import app.ui.state.item.HeaderItem
import com.funnypuri.client.R
import com.alnevia.view.FollowAvatarView
import miui.common.log.LogRecorder

abstract class CommentItemModel : FeedItemModel(), FollowAvatarView.AvatarListener {

    /**
     * Created once per class rather than per instance, so every model shares the same lazy holder.
     */
    companion object {
        val actionLazy: kotlin.Lazy<CommentOpenProvider> = kotlin.lazy { CommentOpenProvider }
    }

    /**
     * Unlike the companion's lazy, this one is created separately for each model instance.
     */
    val iconLazy: kotlin.Lazy<ResourcesProvider> = kotlin.lazy { ResourcesProvider }

    lateinit var item: VideoItemUiState

    lateinit var listener: ItemController

    lateinit var clickListener: View.OnClickListener

    lateinit var mHolder: ViewHolder

    lateinit var mViewData: ViewData

    /**
     * Holds mutable per-item state that outlives a single bind, such as the progress bar
     * visibility that setContentVisibility restores.
     */
    class ViewData {

        lateinit var commentListWrapper: CommentList

        var timestamp: Long = 0
        /**
         * Starts as GONE, so hiding the content before any setProgressVisibility call also hides
         * the progress bar.
         */
        var visibility: Int = View.GONE
        var isExpanded: Boolean = false
        var isExpanded2: Boolean = false
        var isVisible: Boolean = false
        var isEnabled: Boolean = false
        var isSelected: Boolean = false
        var isCollapsed: Boolean = false
        var isLiked: Boolean = false
        var source: String? = null

        var likeAnimator: ObjectAnimator? = null
        var followAnimator: ObjectAnimator? = null
        var animator: Animator? = null
    }

    /**
     * The label names the action that a tap would take, so it shows the opposite of the item's
     * current popular state.
     */
    fun updatePopularLabel() {
        if (PopularVideoManager.isPopular(item.item)) {
            mHolder.let { it.subtitleTextView?.setText(">> REMOVE FROM POPULAR") }
        } else {
            mHolder.let { it.subtitleTextView?.setText(">> MARK AS POPULAR") }
        }
    }

    fun updateLinkVisibility() {
        val url = item.deepLinkUrl

        // An empty deep link hides the link view but leaves it inflated for later reuse.
        if (url.isNotEmpty()) {
            mHolder.let {
                // A ViewStub can be inflated only once, after which it leaves the hierarchy.
                // Caching the inflated view in the holder stops a second findViewById from
                // returning null.
                if (it.unqualifiedTextView == null) {
                    val viewStub = it.contentView.findViewById<ViewStub>(R.id.view_stub_link).apply {
                        it.unqualifiedTextView = (inflate() as TextView)
                    }
                } else {
                    it.unqualifiedTextView?.setVisibility(View.VISIBLE)
                }
            }

            // The shared click listener is reattached on every call, whether the view was just
            // inflated or reused.
            mHolder.unqualifiedTextView?.setOnClickListener(clickListener)
        } else {
            mHolder.unqualifiedTextView?.setVisibility(View.GONE)
        }
    }

    fun updateBlockClickView(isBlockClick: Boolean) {
        if (isBlockClick) {
            mHolder.let {
                // The block-click view is inflated the first time blocking is requested, and
                // afterwards it is only shown or hidden.
                if (it.extraBottomView == null) {
                    val viewStub = it.contentView.findViewById<ViewStub>(R.id.view_stub_block_click).apply {
                        it.extraBottomView = inflate()
                    }
                }
            }
            mHolder.extraBottomView?.setVisibility(View.VISIBLE)
        } else {
            mHolder.extraBottomView?.setVisibility(View.GONE)
        }
    }

    /**
     * isAdButton only chooses the button style, and the opening-ad state of the video decides
     * whether the button and tip appear at all.
     */
    fun updateOpeningButtons(isAdButton: Boolean) {

        if (item.videoState.isOpeningAd()) {
            mHolder.let {

                if (it.actionButton == null) {
                    var viewStub = it.contentView.findViewById<ViewStub>(R.id.view_stub_opening).apply {
                        it.actionButton = (inflate() as Button)
                    }

                    // The 36dp height is set only when the button is first inflated, so any later
                    // change to its layout params survives rebinding.
                    val layoutParams = it.actionButton?.layoutParams
                    layoutParams?.let { params ->
                        params.height = DensityUtils.dpToPxWithDefaults(36.0f).toInt()
                        it.actionButton?.layoutParams = params
                    }
                }

                if (it.tipTextView == null) {
                    val viewStub = it.contentView.findViewById<ViewStub>(R.id.view_stub_opening_ad).apply {
                        it.tipTextView = (inflate() as TextView)
                    }
                }
            }
            mHolder.tipTextView?.setVisibility(View.VISIBLE)
            mHolder.actionButton?.setVisibility(View.VISIBLE)
            // The text comes from the current flow each time, so it follows whichever flow is
            // active at bind time.
            mHolder.actionButton?.setText(currentFlow?.adButtonText)
            if (isAdButton) {
                mHolder.actionButton?.let {
                    it.styleAdButton()
                }
            } else {
                mHolder.actionButton?.let {
                    it.styleGrayButton()
                }
            }

            mHolder.actionButton?.setOnClickListener(clickListener)
        } else {
            mHolder.actionButton?.setVisibility(View.GONE)
            mHolder.tipTextView?.setVisibility(View.GONE)
        }
    }

    fun stopLottieAnimations() {
        mHolder.diwaliAnimationView?.let {
            if (it.g()) {
                it.c()
            }
        }

        mHolder.secondaryAnimationView?.let {
            if (it.g()) {
                it.c()
            }
        }
    }

    fun setContentVisibility(visibility: Int) {
        // loadingView2 gets exactly the visibility passed in, while the progress bar takes the
        // opposite role.
        mHolder.loadingView2.visibility = visibility
        if (visibility == View.GONE) {
            mHolder.loadingView2.c()
            // When the content is hidden, the progress bar returns to the value last saved by
            // setProgressVisibility instead of being forced visible.
            mHolder.progressBar?.setVisibility(mViewData.visibility)
        } else {
            mHolder.loadingView2.b()
            mHolder.progressBar?.setVisibility(View.GONE)
        }
    }

    fun sendNotificationClick() {
        val videoId = listener.title2

        // A null or empty value skips both the music request and the comment dialog.
        if (!videoId.isNullOrEmpty()) {
            requestMusicInfo()

            // id "10" marks an item opened from a recommendation push
            val action = if (listener.id == "10") "push_recommend" else "notification"

            // The dialog gets the cached comment list, which must already be set in mViewData. Its
            // callback sends the header click event through notifyItemClick.
            openCommentDialog(vid = videoId, commentList = mViewData.commentListWrapper, commentItem = null, source = action, notifyHeader = false, showKeyboard = false, action = object : Action {
                override fun execute() {
                    notifyItemClick()
                }
            })
        }
    }

    /**
     * Margins are worked out per page type. For example, a non-audio page with a dangerous view
     * whose dimension is 40px and whose top layout is 120px tall gives 160px. The top layout adds
     * 0 if it is null, and it also contributes 0 if it has not been laid out yet.
     */
    fun updateBottomMargins(hasDangerousView: Boolean) {
        val isAudio = TopicDetailHelper.isAudioPage(item.videoState.getSource())
        var bottomPanelMargin = 0
        // musicMargin is applied only on audio pages and stays 0 otherwise.
        var musicMargin = 0
        if (isAudio) {
            if (hasDangerousView) {
                bottomPanelMargin = resources2.getDimensionPixelOffset(R.dimen.music_topic_video_panel_has_dangerous_view) + (mHolder.topRelativeLayout?.height
                    ?: 0)
                musicMargin = resources2.getDimensionPixelOffset(R.dimen.music_topic_video_music_has_dangerous_view) + (mHolder.topRelativeLayout?.height
                    ?: 0)
            } else {
                bottomPanelMargin = resources2.getDimensionPixelOffset(R.dimen.music_topic_video_panel_no_dangerous_view)
                musicMargin = resources2.getDimensionPixelOffset(R.dimen.music_topic_video_music_no_dangerous_view)
            }
        } else {
            if (hasDangerousView) {
                bottomPanelMargin = resources2.getDimensionPixelOffset(R.dimen.slide_video_bottom_panel_bottom_margin_has_dangerous_view) + (mHolder.topRelativeLayout?.height
                    ?: 0)
            } else {
                bottomPanelMargin = resources2.getDimensionPixelOffset(R.dimen.slide_video_bottom_panel_bottom_margin_no_dangerous_view)
            }
        }

        mHolder.let {
            // Both bottom panels get the same margin, so they stay aligned.
            var layoutParams = it.bottomEndPanel3.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomPanelMargin
            it.bottomEndPanel3.layoutParams = layoutParams


            layoutParams = it.bottomPanel2.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomPanelMargin
            it.bottomPanel2.layoutParams = layoutParams

            // The space view exists only in some layouts, and the safe cast skips it when its
            // params are not margin params.
            if (isAudio) {
                val spaceLayoutParams = it.bottomSpaceView?.layoutParams as? ViewGroup.MarginLayoutParams
                spaceLayoutParams?.let {
                    it.bottomMargin = musicMargin
                    mHolder.bottomSpaceView?.layoutParams = it
                }
            }
        }
    }

    fun notifyItemClick() {
        // The event carries the position, the document id and the isExpanded2 flag from ViewData,
        // with the final flag fixed to false.
        HeaderItem(itemPosition, item.docId, mViewData.isExpanded2, false).let {
            listener.onEvent(it)
        }
    }

    /**
     * The value is stored as well as applied so that setContentVisibility can restore it later.
     */
    fun setProgressVisibility(isVisible: Int) {
        mHolder.progressBar?.setVisibility(isVisible)
        mViewData.visibility = isVisible
    }

    /**
     * The effect runs right away when the user is logged in, or after a login started with the
     * given tips succeeds.
     */
    fun checkLoginThenAct(videoId: String, source: String, tips: String) {
        AccountManager2.getInstance().let { am ->
            if (am.isLoggedIn) {
                onEffectClick(videoId, source)
            } else {
                // Without an activity no login can be started, so the request is dropped without
                // running the effect.
                val context = mHolder.activity ?: return
                am.startLoginWithTips(context, videoId, tips, object : LoginListener {
                    override fun onSuccess(accountType: Int, accountInfo: AccountInfo) {
                        onEffectClick(videoId, source)
                    }

                    // A failed login only writes a log line with the account type, and the effect
                    // does not run.
                    override fun onFailure(accountType: Int) {
                        LogRecorder.d(6, "VideoItemEpoxyModel", "checkLogin->source=$videoId, onLoginError->accountType=$accountType")
                    }
                })
            }
        }
    }

    /**
     * Returns null when the holder has no activity, which leaves the cover untouched in
     * loadShareIcon.
     */
    private fun getIcon(shareInfo: ShareAppInfoHelper.ApplicationInfoWrapper): Drawable? {
        val context = mHolder.activity ?: return null

        // A fixed set of package names, some with a suffix that marks a story or status target,
        // map to bundled drawables. Any other target uses the icon loaded from the package
        // manager.
        return when (shareInfo.fakePkgName) {
            "com.whatsapp" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_whatsapp)
            "com.facebook.katana" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_facebook)
            "com.instagram.android" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_instagram)
            "com.facebook.katana.story" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_fb_story)
            "com.instagram.android.story" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_ins_story)
            "com.google.android.youtube" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_youtube)
            "com.whatsapp.status" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_mystatus)
            "in.mohalla.sharechat" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_sharechat)
            "org.telegram.messenger" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_telegram)
            else -> shareInfo.applicationInfo.loadIcon(context.packageManager)
        }
    }

    fun loadShareIcon(shareInfo: ShareAppInfoHelper.ApplicationInfoWrapper) {
        // The cover is set only when an icon resolves, so a null result keeps the existing cover.
        getIcon(shareInfo)?.let {
            setCoverDrawable(it)
        }
    }
}
