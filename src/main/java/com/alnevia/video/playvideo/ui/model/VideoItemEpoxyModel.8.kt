/*
 * Binds one video feed item onto a reusable holder of views. populateViews first resets the
 * per-item state kept in the holder's ViewData, then fills the user id, level icon, avatar, rank
 * badge and cover from the item, and then works through a series of optional panels. Each optional
 * panel sits behind a ViewStub that is inflated the first time its item flag is set. The inflated
 * views are cached in the holder, and later binds only show or hide them, so a recycled holder
 * keeps every panel it has ever inflated. The model passes itself as the click listener for the
 * views it binds.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.FollowAvatarView
import core.app.account.TrendNewsAccountManager
import core.app.config.ExperimentConfig
import core.app.level.LevelIconLoader
import core.app.level.LevelUtils
import core.app.topic.TopicMusicHelper
import core.app.ui.comment.CommentListWrapper
import core.app.utils.ImageLoader
import core.app.utils.RankBadgeUtils
import core.app.utils.TextFormatUtils
import core.app.video.feed.data.VideoItems.VideoItemData
import core.app.video.feed.ui.listener.ItemActionListener
import core.app.video.feed.ui.model.BaseFeedEpoxyModel
import core.app.video.publish.tag.EffectTracker
import core.app.video.publish.tag.TagUtils
import core.app.video.util.PopularCoverListener

/**
 * Abstract feed model whose lateinit fields item, mHolder and listener must all be assigned before
 * populateViews runs; reading any of them earlier throws UninitializedPropertyAccessException.
 */
@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel : BaseFeedEpoxyModel(), View.OnClickListener,
    AltenoView.Listener, FollowAvatarView.Listener {

    /**
     * Mutable per-holder state. populateViews resets the flags and the comment wrapper on every
     * bind, but the animators, startTime and visibility are not touched there and carry over from
     * one bind to the next.
     */
    class ViewData {
        var isExpanded = false

        var isPlaying = false

        var isLoading = false

        var followStateLoaded = false

        /**
         * Set from item.followed at each bind, so it starts out matching the item's follow flag.
         */
        var isFollowed = false

        var commentText: String? = null

        var isAnimating: Boolean = false
        var enterAnimator: AnimatorSet? = null
        var exitAnimator: AnimatorSet? = null
        var startTime: Long = 0
        var fadeAnimator: Animator? = null
        /**
         * Starts as GONE for a new ViewData instance.
         */
        var visibility = View.GONE
        var isExpanded2 = false
        /**
         * populateViews assigns a fresh CommentListWrapper on every bind; reading it before the
         * first bind throws.
         */
        lateinit var commentListWrapper: CommentListWrapper
    }


    /**
     * Each lazy creates its instance on first access to value, and that instance is then shared by
     * every model, since they live in the companion.
     */
    companion object {
        @JvmField
        val clickCollageLazy = lazy { ItemWidthWithMargin125.instance }
        @JvmField
        val clickTitleLazy = lazy { ItemWidthWithMargin185.instance }
        @JvmField
        val commentLazy = lazy { CommentOpenFlag.instance }
    }

    lateinit var item: VideoItemData

    lateinit var mHolder: FeedHolder

    lateinit var listener: ItemActionListener

    lateinit var mViewData: ViewData
    /**
     * Per-model map, created only the first time lazyHelper.value is read.
     */
    @JvmField
    val lazyHelper = lazy { HashMap<String, Any?>() }


    /** Fills the feed item views from the item data and shows or hides the optional views. */
    fun populateViews() {
        // The reset comes first so that flags left by the item previously bound to this recycled
        // holder cannot leak into this one.
        mHolder.viewData.apply {
            commentListWrapper = CommentListWrapper()
            isExpanded = false
            isPlaying = false
            isLoading = false
            followStateLoaded = false
            isFollowed = item.followed
            commentText = null
            isAnimating = false
            isExpanded2 = false
        }


        bindTagAndTitle(0)

        mHolder.videoInfoLayout2.visibility = View.VISIBLE
        // TextUtils.isEmpty treats both null and "" as empty. INVISIBLE is used here rather than
        // GONE so the id keeps its layout space.
        if (!TextUtils.isEmpty(item.video().userId())) {
            mHolder.userId2.text = resources.getString(R.string.user_id_format, item.video().userId())
            mHolder.userId2.visibility = View.VISIBLE
        } else {
            mHolder.userId2.visibility = View.INVISIBLE
        }
        mHolder.userId2.setOnClickListener(this)

        // A non-default level shows the loaded level icon and hides the extra icon; a default
        // level does the reverse.
        if (!LevelUtils.isDefaultLevel(item.theme, false)) {
            mHolder.levelExtraIcon?.visibility = View.GONE
            mHolder.videoLevelIcon?.visibility = View.VISIBLE
            LevelIconLoader.load(
                mHolder.videoLevelIcon,
                item.theme
            )
        } else {
            mHolder.videoLevelIcon?.visibility = View.GONE
            mHolder.levelExtraIcon?.visibility = View.VISIBLE
        }

        bindTagAndTitle(0)
        val currentUser = TrendNewsAccountManager.getInstance().user
        var rankValue: Int
        mHolder.avatar.apply {
            var url: String? = null
            // For the signed-in user's own video, the rank, badge and avatar come from the
            // account. In every other case they come from the item, and only in that case is the
            // follow button updated.
            if (item.video().isMine() && currentUser != null) {
                rankValue = currentUser.rankLevel
                url = currentUser.rankBadge
                loadIcon(
                    this,
                    currentUser.avatarUrl(),
                    currentUser.avatarFrame
                )
            } else {
                rankValue = item.rankValue
                url = item.rankBadge
                loadIcon(
                    this,
                    item.avatar,
                    item.video().avatarFrame()
                )
                updateFollowButton()
            }
            // The badge is hidden only when both the URL is null or empty and the rank value is
            // not recognised. For example, an empty URL with hasRank true still shows the badge,
            // drawn from the rank value. The avatar background is set only when the badge is
            // hidden.
            if (url.isNullOrEmpty() && !RankBadgeUtils.hasRank(
                    rankValue
                )
            ) {
                mHolder.rankImg2.visibility = View.INVISIBLE
                this.setBackgroundResource(R.drawable.avatar_img_bg)
            } else {
                mHolder.rankImg2.visibility = View.VISIBLE
                RankBadgeUtils.showRank(
                    mHolder.rankImg2,
                    url,
                    rankValue
                )
                this.background = null
            }
        }

        // The aspect ratio is set before the image loads, so the cover area takes its size from
        // item.coverSize even before the image arrives.
        mHolder.cover.setAspectRatio(
            item.coverSize.first,
            item.coverSize.second
        )
        if (!item.video().hasCover()) {
            ImageLoader.loadPlaceholder(mHolder.cover, R.color.black)
        } else {
            var token: PopularCoverListener? = null
            // A PopularCoverListener is attached only when the channel equals "ssss_popular"; for
            // every other channel null is passed to loadCover.
            if ("ssss_popular" == item.video().channel()) {
                token = PopularCoverListener(mHolder.cover, item.zalsaViaItem)
            }
            ImageLoader.loadCover(
                mHolder.cover,
                item.video().coverUrl,
                R.color.black,
                item.video().coverWidth,
                item.video().coverHeight,
                token
            )
        }

        if (TopicMusicHelper.isTopicMusicChannel(item.video().channel())) {
            // Inflating replaces the stub with its layout, so the stub can no longer be found. The
            // cached dividerView is what lets later binds skip inflation.
            if (mHolder.dividerView == null) {
                val stub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_topic_music)
                mHolder.dividerView = stub.inflate()?.apply {
                    mHolder.musicNameView = findViewById(R.id.tv_music_name)
                }
            }
            mHolder.dividerView?.visibility = View.VISIBLE
            val musicTagInfo = item.video().flowItem().musicTagInfo
            // With no music tag info, the generic music library string is shown instead.
            if (musicTagInfo != null) {
                TagUtils.formatTagName(
                    resources,
                    musicTagInfo.id,
                    musicTagInfo.name
                ).apply {
                    // The formatted music tag name is shown as the view's text.
                    mHolder.musicNameView?.text = this
                }
            } else {
                mHolder.musicNameView?.text = resources.getString(R.string.music_library)
            }
            // Panel margins are adjusted only in the topic-music case.
            adjustPanelMargins(false)
        } else {
            mHolder.dividerView?.visibility = View.GONE
        }

        // The music icon is loaded only for a non-empty cover; otherwise the icon view is left as
        // it is.
        item.musicCover?.takeIf { it.isNotEmpty() }?.let {
            ImageLoader.load(mHolder.musicIcon, it, -1)
        }

        mHolder.downloadTv.visibility = View.VISIBLE

        bindFollowState(false)
        // The location label needs both tag info and showLocation to be true. A freshly inflated
        // view is already visible, so only the cached view needs VISIBLE set again.
        if (item.video().flowItem().locationTagInfo != null && item.video().showLocation()) {
            if (mHolder.descTextView == null) {
                val stub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_location)
                mHolder.descTextView = stub.inflate() as TextView
            } else {
                mHolder.descTextView?.setVisibility(View.VISIBLE)
            }
            mHolder.descTextView?.setOnClickListener(this)
            mHolder.descTextView?.text = item.video()
                .flowItem().locationTagInfo?.name ?: ""
        } else {
            mHolder.descTextView?.visibility = View.GONE
        }

        updateOpeningButton()
        updateValnoLioButton()

        if (item.video().flowItem().isDangerous) {
            if (mHolder.dangerousLayout == null) {
                val stub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_dangerous)
                mHolder.dangerousLayout = stub.inflate() as RelativeLayout
            } else {
                mHolder.dangerousLayout!!.visibility = View.VISIBLE
            }
            // post queues adjustDangerousTip on the view's message queue, so it runs after this
            // bind returns rather than inside it.
            mHolder.dangerousLayout?.post {
                adjustDangerousTip()
            }
        } else {
            hideContainer()
        }

        if (item.showGodPopular) {
            if (mHolder.godPopularView == null) {
                val stub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_god_poplar)
                mHolder.godPopularView = stub.inflate() as TextView
            } else {
                mHolder.godPopularView!!.visibility = View.VISIBLE
            }
            mHolder.godPopularView?.setOnClickListener(this)
            updatePopularLabel()
        } else {
            mHolder.godPopularView?.visibility = View.GONE
        }

        if (item.hot) {
            if (mHolder.hotEffectLayout == null) {
                // The top or bottom stub is chosen only on first inflation (layoutType 1 picks the
                // top one, any other value the bottom). This holder keeps that position even if
                // layoutType later changes.
                val layout = if (layoutType == 1) {
                    R.id.view_stub_hot_effect_top
                } else {
                    R.id.view_stub_hot_effect_bottom
                }
                val hotContainer = mHolder.contentView.findViewById<ViewStub>(layout).inflate()
                mHolder.hotEffectLayout = hotContainer.findViewById(R.id.cl_hot_effect)
                mHolder.hotEffectDesc = hotContainer.findViewById(R.id.tv_hot_effect_desc)
                mHolder.hotEffectBg = hotContainer.findViewById(R.id.tv_hot_effect_bg)
                mHolder.hotEffectChecked = hotContainer.findViewById(R.id.iv_hot_effect_checked)
                mHolder.hotEffectUnchecked = hotContainer.findViewById(R.id.tv_hot_effect_unchecked)
                mHolder.hotEffectLayout?.setOnClickListener(this)
            } else {
                mHolder.hotEffectLayout!!.visibility = View.VISIBLE
            }
            // Passes viewData.isExpanded, which was reset to false at the top of this method.
            updateHotEffectState(mHolder.viewData.isExpanded)
        } else {
            mHolder.hotEffectLayout?.visibility = View.GONE
        }

        if (item.showChallenge) {
            if (mHolder.timeTextView == null) {
                val stub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_challenge)
                mHolder.timeTextView = stub.inflate() as TextView
            } else {
                mHolder.timeTextView!!.visibility = View.VISIBLE
            }
            // The drawable is set only at the start position, with null for the other three sides.
            mHolder.timeTextView?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    NewsApplication.getAppContext(),
                    item.timeDrawable
                ), null, null,
                null
            )
            mHolder.timeTextView?.text = item.timeText
            mHolder.timeTextView?.setOnClickListener(this)
        } else {
            mHolder.timeTextView?.visibility = View.GONE
        }

        if (item.bgmEffect) {
            if (mHolder.shadowView == null) {
                val stub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_effect)
                mHolder.shadowView = stub.inflate()
                // These views are looked up in contentView after inflation, and they may be null
                // if not found, hence the null checks below.
                mHolder.effectNameView = mHolder.contentView.findViewById(R.id.tv_effect_name)
                mHolder.effectTypeView = mHolder.contentView.findViewById(R.id.tv_effect_type)
                mHolder.effectTypeIcon = mHolder.contentView.findViewById(R.id.iv_effect_type)
            }
            mHolder.shadowView?.visibility = View.VISIBLE
            // The effect is reported to both EffectTracker and the listener on every bind where
            // bgmEffect is set, so rebinding the same item reports it again.
            EffectTracker.reportEffectShow(item.video().effectId())
            listener.onEffectShown(item.video().effectId())
            if (mHolder.effectTypeIcon != null) {
                mHolder.effectTypeIcon!!.setImageResource(item.bgmIcon)
            }
            if (mHolder.effectTypeView != null) {
                mHolder.effectTypeView!!.setText(item.bgmLabel)
            }
            if (mHolder.effectNameView != null) {
                mHolder.effectNameView!!.text = TextFormatUtils.format(item.video().effectName())
            }
            mHolder.shadowView?.setOnClickListener(this)
        } else {
            mHolder.shadowView?.visibility = View.GONE
        }

        if (item.showShot) {
            if (mHolder.shotLayout == null) {
                val view = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_shot).inflate()
                mHolder.shotLayout = view.findViewById(R.id.cl_shot)
                val txt: TextView = view.findViewById(R.id.tv_cl_shot)
                // The camera button is set up only when the shot panel is first inflated; later
                // binds just re-attach the click listener and show it.
                setupCameraButton(txt, mHolder.shotLayout, R.drawable.follow_shot_2)
            }
            mHolder.shotLayout?.setOnClickListener(this)
            mHolder.shotLayout?.visibility = View.VISIBLE
        } else {
            hideLikeAnimation()
        }

        if (item.showDuet) {
            if (mHolder.duetContainer == null) {
                // The duet button style is read only at first inflation. A holder that has already
                // inflated its duet button keeps that layout even if the config changes.
                val stub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_duet)
                // The button layout follows the configured duet button style.
                stub.layoutResource = when (ExperimentConfig.getInstance().duetButtonStyle()) {
                    2 -> R.layout.duet_btn_color_layout
                    3 -> R.layout.duet_btn_radius_layout
                    4 -> R.layout.duet_btn_small_layout
                    else -> R.layout.duet_btn_default_layout
                }
                mHolder.duetContainer = stub.inflate()
                mHolder.duetButtonLayout = mHolder.contentView.findViewById(R.id.duet_btn_layout)
                val txt: TextView = mHolder.contentView.findViewById(R.id.tv_duet_name)
                setupCameraButton(txt, mHolder.duetButtonLayout, R.drawable.duet_camera_2)
            }
            mHolder.duetContainer?.visibility = View.VISIBLE
            mHolder.duetButtonLayout?.setOnClickListener(this)
        } else {
            duetBottomButton()
        }

        updateEffectBottom()

        // For duet videos, the origin panel's inner layout is cached in bottomLayout, and that
        // layout receives the clicks.
        if (item.video().isDuet()) {
            if (mHolder.duetOriginContainer == null) {
                val stub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_duet_origin)
                mHolder.duetOriginContainer = stub.inflate()
                mHolder.bottomLayout = mHolder.contentView.findViewById(R.id.rl_duet_origin)
                val txt: TextView = mHolder.contentView.findViewById(R.id.tv_duet_origin_name)
                setupCameraButton(txt, mHolder.bottomLayout, R.drawable.duet_camera_2)
            } else {
                mHolder.duetOriginContainer?.visibility = View.VISIBLE
            }
            mHolder.bottomLayout?.setOnClickListener(this)
        } else {
            hideDuetBottom()
        }

        // These run after all the optional panels have been shown or hidden for this item.
        bindDuetBottom()
        updateAlteno(false)

        // The nearby label text comes from item.nearByText on every bind while nearBy is set.
        if (item.nearBy) {
            if (mHolder.nearbyView == null) {
                val stub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_nearby)
                mHolder.nearbyView = stub.inflate() as TextView
            } else {
                mHolder.nearbyView!!.visibility = View.VISIBLE
            }
            mHolder.nearbyView?.text = item.nearByText
        } else {
            mHolder.nearbyView?.visibility = View.GONE
        }

        updateUnqualifiedView()
        updateLinkView()
        updateDebugInfo()
        bindBottomInfo()
        bindExtraInfo()
        // The media status update runs last, after every view for this item has been bound.
        mediaStatusUpdate(null)
    }

}
