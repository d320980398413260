/*
 * Fills a reused feed card with one video item. bind first resets the holder's per-card ViewData
 * flags. It then goes through the card section by section: user id, level badge, avatar and rank,
 * cover, and each optional strip. Most optional strips sit in ViewStubs that are inflated on first
 * need and cached in nullable holder fields, so a null field means the stub was never inflated and
 * later binds only toggle visibility. Because holders are reused, each section also has a branch
 * that hides what an earlier item may have shown.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.abtest2.RemoteConfig
import app.account.AccountManager2
import app.collage.edit.EffectReporter
import app.collage.edit.EffectTagHelper
import app.comment.gif.CommentListWrapper
import app.discover.TopicDetailHelper
import app.level.LevelBadgeUtils
import app.level.LevelManager
import app.playvideo.state.ZalsaViaItemUiState
import app.norteria.ImageLoadListener
import app.slideup.callback.ItemController
import app.trace.util.TraceHelper
import app.util.AvatarUtil
import app.util.ImageLoadUtils
import app.util.replaceDashWithSpace
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.view.FollowAvatarView

// Binds one comment card's views to its item and holder, showing or hiding the optional parts.
abstract class CommentItemModel : FeedItemModel(), FollowAvatarView.AvatarListener {

    /**
     * The item being shown, read throughout bind, so it must be assigned before bind runs or the
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var item: ZalsaViaItemUiState.VideoItemUiState
    /**
     * Holds the card's views and its lazily inflated stub views; its nullable fields also record
     * which stubs have already been inflated for this holder.
     */
    lateinit var mHolder: ViewHolder

    /**
     * Receives the effect id through onTitleChange whenever the effect strip is shown.
     */
    lateinit var listener: ItemController

    /**
     * A ViewData separate from mHolder.viewData; its isExpanded flag drives the hot effect button,
     * and bind does not reset it.
     */
    lateinit var mViewData: ViewData

    /**
     * One handler shared by the user id, location, popular label, hot effect, challenge, effect,
     * shot, duet and duet origin views.
     */
    lateinit var clickListener: View.OnClickListener

    /**
     * Requires every lateinit field to be set first. The state reset comes before any section is
     * bound. Each stub section reads its holder field before inflating, so a stub is inflated at
     * most once per holder.
     */
    fun bind() {
        // reset the holder's view state for the new item
        AppMethodBeat.i(33854)
        // Every flag is cleared because the holder may still carry the previous item's values;
        // only isLiked is taken from the new item, so a liked item starts with isLiked true and
        // all other flags false.
        mHolder.viewData.apply {
            // A new wrapper replaces the previous item's comment list each bind.
            commentListWrapper = CommentListWrapper()
            isExpanded = false
            isExpanded2 = false
            isVisible = false
            isEnabled = false
            isLiked = item.isLiked
            source = null
            isSelected = false
            isCollapsed = false
            AppMethodBeat.o(33854)
        }

        bindTitle(0)

        // user id
        mHolder.userInfoView.visibility = View.VISIBLE
        // When the user id is empty it is made INVISIBLE, not GONE, so its space in the layout
        // stays and neighbouring views do not move.
        if (!TextUtils.isEmpty(item.videoState.userId())) {
            mHolder.userId2.text = resources2.getString(
                R.string.user_id_format,
                item.videoState.userId()
            )
            mHolder.userId2.visibility = View.VISIBLE
        } else {
            mHolder.userId2.visibility = View.INVISIBLE
        }
        mHolder.userId2.setOnClickListener(clickListener)

        // show level
        if (!LevelManager.tryShowLevelTip(
                item.videoState.userLevel(),
                false,
                item.videoState.isVerified()
            )
        ) {
            // Only when tryShowLevelTip returns false is the extra image hidden and the badge
            // drawn here; a true result leaves both untouched.
            mHolder.extraBottomImage?.visibility = View.GONE
            LevelBadgeUtils.showHomepageLevel(
                mHolder.videoLevelIv2,
                item.videoState.userLevel(),
                item.videoState.isVerified(),
            )
        }

        //show normal
        bindTitle(0)

        // TraceHelper.getCInstance opens a trace section that the caller closes with AppMethodBeat.o
        val accountManager: AccountManager2 = AccountManager2.getInstance()
        val account = accountManager.account
        val rankType: Int
        val rankIconUrl: String?
        if (item.videoState.isOwnVideo() && account != null) {
            // For the viewer's own video with a signed-in account, rank and avatar come from the
            // account; a null account falls through to the item branch.
            rankType = account.rankType
            rankIconUrl = account.rankIconUrl
            loadIcon(
                mHolder.avatarImg3,
                account.iconUrl(),
                account.nickName
            )
        } else {
            // Here rank, rank icon and avatar are read from the item, and each getCInstance read
            // is closed right after with the same number.
            rankType = TraceHelper.getCInstance(item, 31964).rankType.value
            AppMethodBeat.o(31964)
            rankIconUrl = TraceHelper.getCInstance(item, 31967).rankIconUrl.value
            AppMethodBeat.o(31967)
            val avatarView = mHolder.avatarImg3
            val avatarUrl = TraceHelper.getCInstance(item, 31955).avatarUrl.value
            AppMethodBeat.o(31955)
            loadIcon(
                avatarView,
                avatarUrl,
                item.videoState.nickName()
            )
            // The progress overlay is hidden only on this branch; the own-video branch leaves it
            // as it was.
            hideProgressOverlay()
        }
        // The badge is hidden only when there is no icon URL and the rank is invalid. An empty URL
        // with an invalid rank hides it and restores the default background; an empty URL with a
        // valid rank still binds the badge from rankType.
        if ((rankIconUrl == null || rankIconUrl.isEmpty()) && !AvatarUtil.isValidRank(rankType)) {
            mHolder.rankImg2.visibility = View.INVISIBLE

            mHolder.avatarImg3.setBackgroundResource(
                R.drawable.avatar_img_bg
            )
        } else {
            mHolder.rankImg2.visibility = View.VISIBLE
            AvatarUtil.bindAvatar(
                mHolder.rankImg2,
                rankIconUrl,
                rankType
            )
            // Cleared so an avatar_img_bg set for an earlier item on this holder does not remain
            // behind the badge.
            mHolder.avatarImg3.background = null
        }
        // ratio is a pair: first is the aspect ratio and second the mode given to setAspectRatio;
        // the value is read twice, once for each part.
        val ratio = TraceHelper.getCInstance(item, 31982).ratio.value
        AppMethodBeat.o(31982)
        val aspectRatio = ratio.first
        val ratioPair = TraceHelper.getCInstance(item, 31982).ratio.value
        AppMethodBeat.o(31982)
        val ratioMode = ratioPair.second
        mHolder.coverImg2.setAspectRatio(aspectRatio, ratioMode)
        // Without a cover the image is filled with black; with one it is center-cropped, with
        // black as placeholder and the cover's own width and height.
        if (!item.videoState.hasCover()) {
            ImageLoadUtils.loadResourceWithFade(mHolder.coverImg2, R.color.black)
        } else {
            var listener: ImageLoadListener? = null
            // A load listener is attached only when the source equals this literal; other sources
            // load with a null listener.
            if ("ssss_popular" == item.videoState.source()) {
                listener = ImageLoadListener(
                    mHolder.coverImg2, item.zalsaViaItem
                )
            }
            ImageLoadUtils.loadCenterCropImageWithListener(
                mHolder.coverImg2,
                item.videoState.coverUrl,
                R.color.black,
                item.videoState.coverWidth,
                item.videoState.coverHeight,
                listener
            )
        }
        // The music bar shows only on audio pages and only for unverified items; every other case
        // hides it if it was inflated earlier.
        if (TopicDetailHelper.isAudioPage(item.videoState.source())) {
            if (!item.videoState.isVerified()) {
                if (mHolder.bottomSpaceView == null) {
                    val viewStub: ViewStub =
                        mHolder.contentView.findViewById(R.id.view_stub_topic_music)
                    // inflate replaces the stub in the layout, so the stub can be found only on
                    // first use; the title view is looked up inside the inflated view and cached
                    // along with it.
                    mHolder.bottomSpaceView = viewStub.inflate()?.apply {
                        mHolder.titleTextView = findViewById(R.id.tv_music_name)
                    }
                } else {
                    mHolder.bottomSpaceView?.visibility = View.VISIBLE
                }
                val musicTagInfo = item.videoState.detail().musicTagInfo
                if (musicTagInfo != null) {
                    val musicTagTxt = EffectTagHelper.getMusicDisplayName(
                        resources2,
                        musicTagInfo.effectKey,
                        musicTagInfo.effectName
                    )
                    // The music name is shown as the view's text, falling back to the music
                    // library string when there is no music tag.
                    mHolder.titleTextView?.text = musicTagTxt
                } else {
                    mHolder.titleTextView?.text = resources2.getString(R.string.music_library)
                }
                // Margins are updated only when the music bar is shown.
                updateBottomMargins(false)
            } else {
                mHolder.bottomSpaceView?.visibility = View.GONE
            }
        } else {
            mHolder.bottomSpaceView?.visibility = View.GONE
        }

        val extraImageUrl = TraceHelper.getCInstance(item, 31986).extraImageUrl.value
        AppMethodBeat.o(31986)
        // takeIf turns an empty URL into null, and the image load is then skipped.
        val musicImage: String? = extraImageUrl.takeIf { it.isNotEmpty() }
        if (musicImage != null) ImageLoadUtils.loadImageCacheable(
            mHolder.musicImage,
            musicImage,
            -1
        )
        mHolder.downView2.visibility = View.VISIBLE
        updateActionLayout(false)

        // location
        if (item.videoState.detail().locationTagInfo != null && item.videoState.showLocation()) {
            // Same inflate-once rule: a null field means the location stub has not been inflated
            // for this holder.
            if (mHolder.nickNameView == null) {
                val viewStub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_location)
                mHolder.nickNameView = viewStub.inflate() as TextView
            } else {
                mHolder.nickNameView?.visibility = View.VISIBLE
            }
            mHolder.nickNameView?.setOnClickListener(clickListener)
            // This branch runs only when locationTagInfo is non-null, so the empty fallback only
            // satisfies the nullable type.
            mHolder.nickNameView?.text = item.videoState.detail().locationTagInfo?.effectName ?: ""
        } else {
            mHolder.nickNameView?.visibility = View.GONE
        }

        //show hide panel
        updateOpeningButtons(false)

        //show comment
        addCommentItem()

        // dangerous
        if (item.videoState.detail().isDangerous) {
            if (mHolder.topRelativeLayout == null) {
                val viewStub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_dangerous)
                mHolder.topRelativeLayout = viewStub.inflate() as RelativeLayout
            } else {
                mHolder.topRelativeLayout?.visibility = View.VISIBLE
            }
            // post queues ItemLoginRunnable, which holds this model, to run later on the view's
            // thread rather than during bind.
            mHolder.topRelativeLayout?.post(ItemLoginRunnable(this))
        } else {
            // For items that are not dangerous, hideBottomLayout is called instead of hiding the
            // stub view here.
            hideBottomLayout()
        }

        // god and popular text
        val showGodPopular = TraceHelper.getCInstance(item, 31992).showGodPopular.value
        AppMethodBeat.o(31992)
        if (showGodPopular) {
            if (mHolder.subtitleTextView == null) {
                val viewStub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_god_poplar)
                mHolder.subtitleTextView = viewStub.inflate() as TextView
            } else {
                mHolder.subtitleTextView?.visibility = View.VISIBLE
            }
            mHolder.subtitleTextView?.setOnClickListener(clickListener)
            // The label text is filled by updatePopularLabel on every bind, whether the view was
            // just inflated or reused.
            updatePopularLabel()
        } else {
            mHolder.subtitleTextView?.visibility = View.GONE
        }

        // hot effect
        val showHotEffect = TraceHelper.getCInstance(item, 31998).showHotEffect.value
        AppMethodBeat.o(31998)
        if (showHotEffect) {
            if (mHolder.iconDivider == null) {
                // The stub is chosen only on first inflation: position 1 uses the top stub and any
                // other position the bottom one. Later binds reuse whichever was inflated for this
                // holder, whatever the position.
                val layout = if (itemPosition == 1) {
                    R.id.view_stub_hot_effect_top
                } else {
                    R.id.view_stub_hot_effect_bottom
                }
                val viewStub: ViewStub = mHolder.contentView.findViewById(layout)
                viewStub.inflate().apply {
                    mHolder.iconDivider = findViewById(R.id.cl_hot_effect)
                    mHolder.labelTextView = findViewById(R.id.tv_hot_effect_desc)
                    mHolder.extraTextView = findViewById(R.id.tv_hot_effect_bg)
                    mHolder.extraImageView = findViewById(R.id.iv_hot_effect_checked)
                    mHolder.extraCountView = findViewById(R.id.tv_hot_effect_unchecked)
                    mHolder.iconDivider?.setOnClickListener(clickListener)
                }
            } else {
                // The null check above makes !! hold on this branch.
                mHolder.iconDivider!!.visibility = View.VISIBLE
            }

            // Reads the expanded flag from mViewData, not from the holder's view data that bind
            // reset.
            updateHotEffectButton(mViewData.isExpanded)
        } else {
            mHolder.iconDivider?.visibility = View.GONE
        }

        //challenge
        val showChallenge = TraceHelper.getCInstance(item, 32014).showChallenge.value
        AppMethodBeat.o(32014)
        if (showChallenge) {
            if (mHolder.extraNameView == null) {
                val viewStub: ViewStub =
                    mHolder.contentView.findViewById(R.id.view_stub_challenge)
                mHolder.extraNameView = viewStub.inflate() as TextView
            } else {
                mHolder.extraNameView?.visibility = View.VISIBLE
            }
            mHolder.extraNameView?.let {
                // The challenge icon is set as the left compound drawable, loaded through the
                // application context at its intrinsic bounds.
                val context = NewsApplication.ApplicationContextHolder.context
                val resId = TraceHelper.getCInstance(item, 32019).challengeIconRes.value
                AppMethodBeat.o(32019)
                it.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        resId
                    ), null, null, null
                )
            }
            mHolder.extraNameView?.let {
                val challengeText = TraceHelper.getCInstance(item, 32017).challengeText.value
                AppMethodBeat.o(32017)
                it.text = challengeText
            }
            mHolder.extraNameView?.setOnClickListener(clickListener)
        } else {
            mHolder.extraNameView?.visibility = View.GONE
        }

        //effect
        val showEffect = TraceHelper.getCInstance(item, 32025).showEffect.value
        AppMethodBeat.o(32025)
        if (showEffect) {
            // Unlike most strips, the inner views are found on contentView after inflation, and
            // visibility is set on every bind rather than only in an else branch.
            if (mHolder.extraDivider == null) {
                val viewStub: ViewStub =
                    mHolder.contentView.findViewById(R.id.view_stub_effect)
                mHolder.extraDivider = viewStub.inflate()
                mHolder.extraLabelView =
                    mHolder.contentView.findViewById<TextView>(R.id.tv_effect_name)
                mHolder.extraInfoView =
                    mHolder.contentView.findViewById<TextView>(R.id.tv_effect_type)
                mHolder.extraIconView =
                    mHolder.contentView.findViewById(R.id.iv_effect_type)
            }
            mHolder.extraDivider?.visibility = View.VISIBLE
            // The impression report and onTitleChange run on every bind that shows the effect, so
            // rebinding the same item reports again. This listener is the ItemController field,
            // because the ImageLoadListener named listener is local to the cover block.
            EffectReporter.reportToolImpression(item.videoState.effectId())
            listener.onTitleChange(item.videoState.effectId())
            mHolder.extraIconView?.let {
                val iconRes = TraceHelper.getCInstance(item, 32045).effectIconRes.value
                AppMethodBeat.o(32045)
                it.setImageResource(iconRes)
            }
            mHolder.extraInfoView?.let {
                val nameRes = TraceHelper.getCInstance(item, 32049).effectNameRes.value
                AppMethodBeat.o(32049)
                it.setText(nameRes)
            }
            mHolder.extraLabelView?.text = replaceDashWithSpace(item.videoState.effectName())
            mHolder.extraDivider?.setOnClickListener(clickListener)
        } else {
            mHolder.extraDivider?.visibility = View.GONE
        }

        //follow and shot
        val showShot = TraceHelper.getCInstance(item, 32051).showShot.value
        AppMethodBeat.o(32051)
        if (showShot) {
            // On first inflation the shot text and container get their style and icon; later binds
            // only reattach the click listener and show the container.
            if (mHolder.followButtonContainer == null) {
                val viewStub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_shot)
                val view = viewStub.inflate()
                mHolder.followButtonContainer = view.findViewById(R.id.cl_shot)
                val followText: TextView = view.findViewById(R.id.tv_cl_shot)
                applyTextStyle(
                    followText,
                    mHolder.followButtonContainer,
                    R.drawable.follow_shot_2
                )
            }

            mHolder.followButtonContainer?.setOnClickListener(clickListener)
            mHolder.followButtonContainer?.visibility = View.VISIBLE
        } else {
            // When no shot is shown, hideDoubleTapHint is called instead of hiding the container
            // here.
            hideDoubleTapHint()
        }

        // duet
        val showDuet = TraceHelper.getCInstance(item, 32054).showDuet.value
        AppMethodBeat.o(32054)
        if (showDuet) {
            if (mHolder.extraSpaceView == null) {
                val viewStub: ViewStub =
                    mHolder.contentView.findViewById(R.id.view_stub_duet)
                // The style is read only on first inflation, so a config change reaches only
                // holders whose duet stub was not yet inflated. For example, style 3 picks the
                // radius layout, and style 1 or 5 picks the default.
                val version: Int = RemoteConfig.getInstance().duetButtonStyle()
                val layoutId = when (version) {
                    2 -> R.layout.duet_btn_color_layout
                    3 -> R.layout.duet_btn_radius_layout
                    4 -> R.layout.duet_btn_small_layout
                    else -> R.layout.duet_btn_default_layout
                }
                // layoutResource must be set before inflate; once inflated, the stub is gone and
                // the layout choice is fixed for this holder.
                viewStub.layoutResource = layoutId
                mHolder.extraSpaceView = viewStub.inflate()
                mHolder.extraRelativeLayout =
                    mHolder.contentView.findViewById(R.id.duet_btn_layout)
                val duetText: TextView =
                    mHolder.contentView.findViewById(R.id.tv_duet_name)
                applyTextStyle(duetText, mHolder.extraRelativeLayout, R.drawable.duet_camera_2)
            }
            mHolder.extraSpaceView?.visibility = View.VISIBLE
            mHolder.extraRelativeLayout?.setOnClickListener(clickListener)
        } else {
            // When no duet is shown, hideFollowHint is called instead of hiding the duet view
            // here.
            hideFollowHint()
        }

        bindEffect()

        // duet origin
        if (item.videoState.isDuet()) {
            if (mHolder.extraFooterView == null) {
                val viewStub: ViewStub =
                    mHolder.contentView.findViewById(R.id.view_stub_duet_origin)
                mHolder.extraFooterView = viewStub.inflate()
                mHolder.extraFooterLayout =
                    mHolder.contentView.findViewById(R.id.rl_duet_origin)
                val duetText: TextView =
                    mHolder.contentView.findViewById(R.id.tv_duet_origin_name)
                // The duet origin label gets the same camera icon styling as the duet button.
                applyTextStyle(duetText, mHolder.extraFooterLayout, R.drawable.duet_camera_2)
            } else {
                mHolder.extraFooterView?.visibility = View.VISIBLE
            }
            mHolder.extraFooterLayout?.setOnClickListener(clickListener)
        } else {
            hideAuxView()
        }

        bindDuet()

        // alteno
        bindAlteno(false)

        //nearby
        val showNearby = TraceHelper.getCInstance(item, 32067).showNearby.value
        AppMethodBeat.o(32067)
        if (showNearby) {
            if (mHolder.extraTitleText == null) {
                val viewStub: ViewStub =
                    mHolder.contentView.findViewById(R.id.view_stub_nearby)
                mHolder.extraTitleText = viewStub.inflate() as TextView
            } else {
                mHolder.extraTitleText?.visibility = View.VISIBLE
            }
            // The nearby text is set on every bind, whether the view was inflated now or reused.
            mHolder.extraTitleText?.let {
                val nearbyText = TraceHelper.getCInstance(item, 32069).nearbyText.value
                AppMethodBeat.o(32069)
                it.text = nearbyText
            }
        } else {
            mHolder.extraTitleText?.visibility = View.GONE
        }

        bindDuetTag()

        // unqualified text
        bindUnqualifiedView()

        // link text
        updateLinkVisibility()

        // just for debug
        updateDebugInfo()

        // follow shot
        bindValnoLio()

        bindFrom(null)
    }

    /**
     * Per-card state kept by the holder. bind resets the flags and the comment wrapper, while
     * timestamp, the animators and visibility keep their values across binds.
     */
    class ViewData {
        var timestamp: Long = 0
        var animator: Animator? = null
        var likeAnimator: ObjectAnimator? = null
        var followAnimator: ObjectAnimator? = null

        /**
         * Reading this before the first bind throws; bind assigns a new wrapper each time.
         */
        lateinit var commentListWrapper: CommentListWrapper
        var isExpanded = false
        var isExpanded2 = false
        var isVisible = false
        var isEnabled = false
        var isLiked = false
        var source: String? = null
        var isSelected = false
        var isCollapsed = false

        /**
         * Starts as GONE, and bind does not reset it.
         */
        var visibility = View.GONE
    }
}
