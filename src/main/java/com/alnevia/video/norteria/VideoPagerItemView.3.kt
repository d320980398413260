/*
 * Binds one ZalsaViaItem, held in zalsaViaItem, onto the views reached through viewHolder for a
 * single page of a video pager, and shows or hides its overlays, panels and commercial parts. Show
 * methods either inflate a part or make it visible again, and hide methods null-check each holder
 * field, so both kinds can be called in any order and more than once. bindCommercialCard reads
 * CommercialManager.styleSwitches to pick one of three commercial layouts, and
 * resetCommercialViews undoes it. startScaleAnimation and startFollowAnimation form a two-step
 * press animation on the share icon, which cancelAnimators tears down. viewHolder must be assigned
 * before any of these run, because it is lateinit.
 */
package com.alnevia.video.norteria

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import app.account.AccountManager2
import app.card.ui.CloseCardClickListener
import app.card.ui.CommercialClickListener
import app.card.ui.CommercialManager
import app.card.ui.HalfWidthRunnable
import app.comment2.CommentList
import app.detail.request.ContentDetailPresenter
import com.alnevia.data.beans.ZalsaViaItem
import app.video.effects.ui.EffectTags
import app.ui.music.MusicLoader
import app.norteria.ItemViewAnimationEndListener
import app.norteria.NorteRiaUtils
import app.ad.tracking.AdDownloadCallback
import app.dramevel.DrameVelPolicy
import com.alnevia.follow2.view.FriendRelationView
import com.alnevia.report.ExceptionReporter
import app.share.ShareAppInfoHelper
import friend.dialog.FriendHelper
import friend.dialog.InsertRecommendFriendCoroutine
import com.alnevia.social.friend.label.FriendLabel
import app.discover.topic.TopicDetailHelper
import app.util.CoroutineUtils
import com.alnevia.utils.MainThreadHandler
import app.util.NumberFormatter as NumberFormatUtil
import com.alnevia.view.FollowAvatarView
import app.follow.anim.FollowThemeHelper
import core.common.coroutine.CoroutineDispatchers
import core.common.image.ImageLoadUtils
import e.n.b.c.x2.w_2

/**
 * Parts of this item (private overlay, relation view, commercial card, commercial name and button)
 * come from ViewStubs. A ViewStub can be inflated only once, so the inflated view is kept in
 * viewHolder or found again by id. Most methods expect viewHolder to be set and zalsaViaItem to be
 * non-null.
 */
open class VideoPagerItemView @JvmOverloads constructor(
    context: Context) : RelativeLayout(context), View.OnClickListener, ContentDetailPresenter.DetailView, FollowAvatarView.FollowAvatarListener, w_2 {

    var lastClickTime: Long = 0
    /**
     * Cleared by updateFollowStatus once a follow result arrives.
     */
    var followInProgress = false
    var followGuideRunnable: Runnable? = null
    var musicInfo: EffectTags.EffectTagInfo? = null
    var musicMeta: EffectTags.EffectTagInfo? = null
    var effectInfo: EffectTags.EffectTagInfo? = null
    var musicLoadTask: MusicLoader? = null
    /**
     * Built lazily by startScaleAnimation and reused on later presses; cancelAnimators sets it
     * back to null so the next press builds a new one.
     */
    var likeAnimator: ObjectAnimator? = null
    /**
     * Second half of the press animation, built lazily by startFollowAnimation and released by
     * cancelAnimators.
     */
    var followAnimator: ObjectAnimator? = null
    /**
     * Pending main-thread task that hideHintView removes, so it cannot fire after the hint is
     * hidden.
     */
    var hideDelayTask: Runnable? = null
    var hasInteracted: Boolean = false
    var itemTag: String? = null
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException
     * instead of returning null.
     */
    lateinit var viewHolder: PagerItemViews
    /**
     * updateFollowStatus sets its self-comment flag from the item's follow state.
     */
    lateinit var commentItems: CommentList
    var zalsaViaItem: ZalsaViaItem? = null
    lateinit var followView: AdDownloadCallback

    /**
     * Inflating a ViewStub replaces it in the hierarchy, so the stub id is found only once; the
     * inflated view is cached in overlayView and later calls only make it visible again.
     */
    fun showPrivateStub() {
        AppMethodBeat.i(33471);
        var privateView = this.viewHolder.overlayView
        if (privateView == null) {
            privateView = this.findViewById<ViewStub>(R.id.view_stub_private).inflate()
            this.viewHolder.overlayView = privateView
        } else {
            // 0 is View.VISIBLE.
            privateView.setVisibility(0)
        }
        AppMethodBeat.o(33471)
    }

    /**
     * Binds the commercial name, button and card for an item with a business order, or hides them
     * all when it has none; zalsaViaItem must be non-null.
     */
    fun bindCommercialCard() {
        AppMethodBeat.i(33881);
        // With no business order, resetCommercialViews hides every commercial view and clears the
        // card tag, so nothing from an earlier item stays on screen.
        if (this.zalsaViaItem!!.businessOrder == null) {
            this.resetCommercialViews()
        } else {
            // The card is inflated on the first bind and cached in bottomMaskView, so later binds
            // reuse the same view.
            if (this.viewHolder.bottomMaskView == null) {
                this.viewHolder.bottomMaskView =
                        this.findViewById<ViewStub>(R.id.view_stub_commercial_card).inflate()
            }

            val holder = this.viewHolder
            val card = holder.bottomMaskView!!
            val bottomPanel = holder.bottomPanel
            val bottomTopPanel = holder.bottomTopPanel
            val item = this.zalsaViaItem!!
            AppMethodBeat.i(50487)
            val businessOrder = item.businessOrder
            if (businessOrder == null) {
                AppMethodBeat.o(50487)
            } else {
                // One listener instance handles clicks on the name, the button text and the card
                // itself.
                val clickListener = CommercialClickListener(businessOrder, card, item)
                val userIdText = NewsApplication.context.getString(R.string.user_id_format, item.source)
                val goodTitle = NewsApplication.context.getString(R.string.good_title_format, businessOrder.title)
                // The name view is looked up by id first, and its stub is inflated only when that
                // lookup finds nothing, so only the first bind of this view pays for inflation.
                val nameView = bottomPanel.findViewById<TextView>(R.id.commercial_name)
                        ?: bottomPanel.findViewById<ViewStub>(R.id.view_stub_commercial_name).inflate() as TextView
                nameView.setOnClickListener(clickListener)
                nameView.visibility = View.VISIBLE
                nameView.text = goodTitle
                AppMethodBeat.i(50516)
                val userIdView = bottomPanel.findViewById<TextView>(R.id.user_id)
                // post runs HalfWidthRunnable on a later main-thread pass, not during this bind;
                // resetCommercialViews sets this view's width back to WRAP_CONTENT.
                userIdView.post(HalfWidthRunnable(userIdView))
                AppMethodBeat.o(50516)
                // Same find-then-inflate pattern as the name view, applied to the button.
                val button = bottomPanel.findViewById<View>(R.id.btn_commercial)
                        ?: bottomPanel.findViewById<ViewStub>(R.id.view_stub_commercial_btn).inflate()
                val buttonText = button.findViewById<TextView>(R.id.btn_commercial_text)
                buttonText.text = CommercialManager.config.buttonText
                buttonText.setOnClickListener(clickListener)
                card.setOnClickListener(clickListener)
                ImageLoadUtils.loadImage(card.findViewById<ImageView>(R.id.commercial_card_avatar), item.sourceIcon,
                        R.drawable.ad_default_head, 25)
                card.findViewById<TextView>(R.id.commercial_card_title).text = userIdText
                card.findViewById<TextView>(R.id.commercial_card_good).text = goodTitle
                card.findViewById<TextView>(R.id.commercial_card_desc).text = businessOrder.desc
                card.findViewById<TextView>(R.id.commercial_card_btn).text = CommercialManager.config.buttonText
                // The close listener gets both the card and bottomPanel, so it has access to both
                // views that the card layouts toggle.
                card.findViewById<View>(R.id.commercial_card_close).setOnClickListener(CloseCardClickListener(card, bottomPanel, item))
                // Style switches: 0 = button only, 1 = button with background, 2 = full card
                if (CommercialManager.styleSwitches[0] == 1) {
                    AppMethodBeat.i(50501)
                    button.visibility = View.VISIBLE
                    bottomPanel.visibility = View.VISIBLE
                    bottomTopPanel.visibility = View.VISIBLE
                    card.visibility = View.GONE
                    button.findViewById<View>(R.id.bg_commercial).visibility = View.GONE
                    AppMethodBeat.o(50501)
                    // The tag records which layout was applied; resetCommercialViews sets it back
                    // to null.
                    card.tag = CommercialManager.CardTag(1)
                } else if (CommercialManager.styleSwitches[1] == 1) {
                    AppMethodBeat.i(50504)
                    button.visibility = View.VISIBLE
                    bottomPanel.visibility = View.VISIBLE
                    bottomTopPanel.visibility = View.VISIBLE
                    card.visibility = View.GONE
                    // This is the only difference from the first layout: bg_commercial is shown
                    // instead of hidden.
                    button.findViewById<View>(R.id.bg_commercial).visibility = View.VISIBLE
                    AppMethodBeat.o(50504)
                    card.tag = CommercialManager.CardTag(2)
                } else if (CommercialManager.styleSwitches[2] == 1) {
                    AppMethodBeat.i(50509)
                    button.visibility = View.GONE
                    bottomPanel.visibility = View.GONE
                    bottomTopPanel.visibility = View.GONE
                    // The full card replaces the button and both bottom panels.
                    // resetCommercialViews clears the animation that showCardAnimation may leave
                    // on the card.
                    card.visibility = View.VISIBLE
                    CommercialManager.showCardAnimation(card)
                    AppMethodBeat.o(50509)
                    card.tag = CommercialManager.CardTag(3)
                }
                AppMethodBeat.o(50487)
            }

            // This lookup searches the whole item view, not just the card, and routes clicks on
            // the title to this view's onClick; it runs only when there is a business order.
            this.findViewById<View>(R.id.commercial_card_title).setOnClickListener(this)
        }
        AppMethodBeat.o(33881)
    }

    /**
     * The container is emptied of old children and shown only when the item has drameVel data and
     * DrameVelPolicy does not disable it; every other case goes to clearAdContainer.
     */
    fun showDrameVelContainer() {
        AppMethodBeat.i(33050);
        if (this.zalsaViaItem!!.drameVel != null && !DrameVelPolicy.isDisabled()) {
            this.viewHolder.drameVelParent.removeAllViews()
            this.viewHolder.drameVelParent.visibility = View.VISIBLE
        } else {
            clearAdContainer()
        }
        AppMethodBeat.o(33050)
    }

    /**
     * Shows the relation view, inflating it on first use, and binds the relation text with any
     * friend labels; it may also queue a recommend-friend coroutine.
     */
    fun showFriendRelation(friendRelation: String?) {
        AppMethodBeat.i(33447);
        val relationView = viewHolder.friendRelationView
        if (relationView == null) {
            viewHolder.friendRelationView = this.findViewById<ViewStub>(R.id.view_stub_relation).inflate() as FriendRelationView
        } else {
            relationView.visibility = View.VISIBLE
        }

        var labels: List<String>? = null
        val item = zalsaViaItem
        // Labels are collected only for items with a non-empty friendLabel and followStatus 0; in
        // every other case bindRelation receives null labels.
        if (item != null && !item.friendLabel.isNullOrEmpty() && item.followStatus == 0) {
            val label: FriendLabel? = FriendHelper.getFriendLabel(item)
            if (label != null) {
                labels = label.getLabels()
            }
        }
        val current = zalsaViaItem
        // The coroutine is launched on the main dispatcher only when the item has a user id, the
        // friend cache is enabled and the cache holds at least one entry.
        if (current != null && !current.userId.isEmpty()) {
            val userId = current.userId
            val friendType = current.friendType
            val followedStatus = current.followedStatus
            val friendLabel = current.friendLabel
            AppMethodBeat.i(53464)
            if (FriendHelper.isCacheEnabled()) {
                if (FriendHelper.getFriendCache().count() >= 1) {
                    CoroutineUtils.launch(CoroutineDispatchers.getMainDispatcher(), null, null, InsertRecommendFriendCoroutine(userId, friendType, followedStatus, friendLabel, null), 3)
                }
            }
            AppMethodBeat.o(53464)
        }
        // Both branches above leave friendRelationView non-null, so this assertion holds.
        viewHolder.friendRelationView!!.bindRelation(friendRelation, labels)
        AppMethodBeat.o(33447)
    }

    /**
     * Passes the views and gap straight to FollowThemeHelper, with a fixed value of 19.5f.
     */
    fun alignTextToView(textView: TextView?, targetView: View?, gap: Int) {
        AppMethodBeat.i(33922)
        FollowThemeHelper.applyStyleFromConfigC(textView, targetView, gap, 19.5f)
        AppMethodBeat.o(33922)
    }

    /**
     * Hides only liveView, and does nothing if it was never set.
     */
    fun hideRightPanel() {
        AppMethodBeat.i(33141);
        val liveView = this.viewHolder.liveView
        if (liveView != null) {
            liveView.visibility = View.GONE
        }
        AppMethodBeat.o(33141)
    }

    fun hideHintView() {
        AppMethodBeat.i(33856);
        val rankText = this.viewHolder.rankText
        if (rankText != null) {
            // The animation is cleared before hiding so a running animation does not keep working
            // on a view that is already GONE.
            rankText.clearAnimation()
            rankText.visibility = View.GONE
        }
        // Removing the pending task keeps a delayed hide from acting later on a view that may be
        // reused.
        MainThreadHandler.remove(hideDelayTask)
        AppMethodBeat.o(33856)
    }

    fun hideDownloadButton() {
        AppMethodBeat.i(33706);
        val commentPanel = this.viewHolder.commentPanel
        if (commentPanel != null) {
            commentPanel.visibility = View.GONE
        }
        AppMethodBeat.o(33706)
    }

    fun hideBottomBar() {
        AppMethodBeat.i(33165);
        val stickerView = this.viewHolder.stickerView
        if (stickerView != null) {
            stickerView.visibility = View.GONE
            // The bottom margin is reset only when stickerView exists.
            setBottomMargin(0)
        }
        AppMethodBeat.o(33165)
    }

    fun hideBottomPanel() {
        AppMethodBeat.i(33455);
        val dangerousLayout = this.viewHolder.dangerousLayout
        if (dangerousLayout != null) {
            dangerousLayout.visibility = View.GONE
        }
        // This runs even when dangerousLayout is null, so the panel margin is always restored.
        setPanelBottomMargin(false)
        AppMethodBeat.o(33455)
    }

    fun hideTopPanel() {
        AppMethodBeat.i(33128);
        val gradientView = this.viewHolder.gradientView
        if (gradientView != null) {
            gradientView.visibility = View.GONE
        }
        AppMethodBeat.o(33128)
    }

    /**
     * Picks the share icon by precedence: own item, then removed, then the helper state. For
     * example, if the helper is initialized with no last shared info, hasWhatsApp false and two
     * apps in the list, the first listed app's icon is shown.
     */
    fun updateShareIcon(isRemove: Boolean) {
        AppMethodBeat.i(33009);
        if (isOwnItem()) {
            setShareViewIcon(resources.getDrawable(R.drawable.icon_video_menu))
            AppMethodBeat.o(33009);
            return
        }
        if (isRemove) {
            setShareViewIcon(resources.getDrawable(R.drawable.slide_video_share))
            AppMethodBeat.o(33009);
            return
        }
        val info = ShareAppInfoHelper
        AppMethodBeat.i(39868)
        // Until the helper's initialized flag is set, the default share drawable is used and no
        // app info is read.
        val initialized = ShareAppInfoHelper.initialized.get()
        AppMethodBeat.o(39868)
        if (!initialized) {
            setShareViewIcon(resources.getDrawable(R.drawable.slide_video_share))
        } else if (ShareAppInfoHelper.lastSharedInfo != null && ShareAppInfoHelper.lastSharedInstalled) {
            setShareIcon(ShareAppInfoHelper.lastSharedInfo)
        } else if (ShareAppInfoHelper.hasWhatsApp) {
            setShareIcon(ShareAppInfoHelper.whatsAppInfo)
        } else if (info.getAppInfoList().size > 0) {
            setShareIcon(info.getAppInfoList().get(0))
        } else {
            setShareViewIcon(resources.getDrawable(R.drawable.slide_video_share))
        }
        AppMethodBeat.o(33009);
    }

    fun startTagMarquee() {
        AppMethodBeat.i(33765);
        // Only on audio pages. The check on isSelected keeps repeat calls from appending the text
        // again. For a tag "abc", the text becomes "abc" followed by ten spaces, three times over.
        // Selecting the TextView is what lets a marquee ellipsize scroll.
        if (TopicDetailHelper.isAudioPage(zalsaViaItem!!.channelId)) {
            val tipsText = viewHolder.tipsText
            if (viewHolder.tagLayout != null && tipsText!!.visibility == View.VISIBLE && tipsText.tag != null && !tipsText.isSelected) {
                val tag = tipsText.tag.toString()
                val sb = StringBuilder()
                for (i in 0 until 3) {
                    sb.append(tag)
                    sb.append("          ")
                }
                tipsText.text = sb.toString()
                tipsText.isSelected = true
            }
        }
        AppMethodBeat.o(33765);
    }

    /**
     * Undoes startTagMarquee by deselecting the view and restoring the plain tag text, and also
     * resets the music animation.
     */
    fun resetTagText() {
        AppMethodBeat.i(33769);
        val tipsText = viewHolder.tipsText
        if (tipsText != null) {
            tipsText.isSelected = false
            if (tipsText.tag != null) {
                tipsText.text = tipsText.tag.toString()
            }
        }
        viewHolder.musicAnimation.reset()
        AppMethodBeat.o(33769);
    }

    /**
     * Every part may still be uninflated, so each view is null-checked before it is hidden or has
     * its animation cleared; the tag is cleared so the card no longer records a layout.
     */
    fun resetCommercialViews() {
        AppMethodBeat.i(33885);
        val holder = this.viewHolder
        val card = holder.bottomMaskView
        val bottomPanel = holder.bottomPanel
        AppMethodBeat.i(50495)
        card?.visibility = View.GONE
        card?.tag = null
        card?.clearAnimation()
        bottomPanel?.clearAnimation()

        if (bottomPanel != null) {
            val userIdView = bottomPanel.findViewById<TextView>(R.id.user_id)
            if (userIdView != null) {
                val layoutParams = userIdView.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                userIdView.layoutParams = layoutParams
            }
        }
        val button = bottomPanel?.findViewById<View>(R.id.btn_commercial)
        button?.visibility = View.GONE
        val nameView = bottomPanel?.findViewById<TextView>(R.id.commercial_name)
        nameView?.visibility = View.GONE
        if (bottomPanel != null) {
            val background = bottomPanel.findViewById<View>(R.id.bg_commercial)
            background?.clearAnimation()
        }
        AppMethodBeat.o(50495)
        AppMethodBeat.o(33885);
    }

    /**
     * True only for a logged-in user whose id matches the item's userId. TextUtils.equals compares
     * the ids without throwing on null.
     */
    open fun isOwnItem(): Boolean {
        AppMethodBeat.i(33786);
        return if (this.zalsaViaItem != null && AccountManager2.getInstance().isLoggedIn() && TextUtils.equals(this.zalsaViaItem!!.userId, AccountManager2.getInstance().getUserId())) {
            AppMethodBeat.o(33786);
            true
        } else {
            AppMethodBeat.o(33786);
            false
        }
    }

    /**
     * Shrinks the share icon to 95% over 650 ms; the end listener then starts
     * startFollowAnimation, which scales it back up.
     */
    fun startScaleAnimation() {
        AppMethodBeat.i(33799);
        if (likeAnimator == null) {
            val propertyScaleX =
                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.95f)
            val propertyScaleY =
                    PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.95f)
            likeAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(viewHolder.shareIcon, propertyScaleX, propertyScaleY)
            likeAnimator!!.setDuration(650)
            likeAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    AppMethodBeat.i(32876);
                    startFollowAnimation()
                    AppMethodBeat.o(32876);
                }
            })
        }

        // A failure to start is reported, not thrown, so a press never crashes the page.
        try {
            likeAnimator!!.start()
        } catch (exception: Exception) {
            ExceptionReporter.report(exception)
        }

        AppMethodBeat.o(33799);
    }

    /**
     * Scales the share icon from 95% back to full size over 650 ms and notifies
     * ItemViewAnimationEndListener when it ends.
     */
    private fun startFollowAnimation() {
        AppMethodBeat.i(33803);
        if (followAnimator == null) {
            val propertyScaleX =
                    PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1.0f)
            val propertyScaleY =
                    PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1.0f)
            followAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(viewHolder.shareIcon, propertyScaleX, propertyScaleY)
            followAnimator!!.setDuration(650)
            followAnimator!!.addListener(
                ItemViewAnimationEndListener(this))
        }

        // Unlike the first half, a failure here is swallowed without being reported.
        try {
            followAnimator!!.start()
        } catch (e: Exception) {
            // ignored
        }

        AppMethodBeat.o(33803);
    }

    fun cancelAnimators() {
        AppMethodBeat.i(33808);
        if (likeAnimator != null) {
            // Listeners are removed before cancel because cancel also calls onAnimationEnd;
            // otherwise cancelling likeAnimator would start followAnimator.
            likeAnimator!!.removeAllListeners()
            likeAnimator!!.cancel()
            likeAnimator = null
        }

        if (followAnimator != null) {
            followAnimator!!.removeAllListeners()
            followAnimator!!.cancel()
            followAnimator = null
        }
        AppMethodBeat.o(33808);
    }

    fun hideStatusText() {
        AppMethodBeat.i(33730);
        val subtitleText = viewHolder.subtitleText
        if (subtitleText != null) {
            subtitleText.visibility = View.GONE
        }
        AppMethodBeat.o(33730);
    }

    /**
     * Returns false when there is no item, instead of throwing.
     */
    fun isSpecialChannel(): Boolean {
        AppMethodBeat.i(33919);
        val item = zalsaViaItem
        val special = item != null && NorteRiaUtils.isLocalChannel(item.channelId)
        AppMethodBeat.o(33919)
        return special
    }

    fun isAdItem(): Boolean {
        AppMethodBeat.i(33901);
        // Throws if zalsaViaItem is null.
        val ad = this.zalsaViaItem!!.isAd()
        AppMethodBeat.o(33901);
        return ad
    }

    fun isItemValid(): Boolean {
        AppMethodBeat.i(33661);
        // An invalid item also shows the video_removed toast, so this check has a visible side
        // effect.
        return if (!ZalsaViaItem.isItemValidate(this.zalsaViaItem)) {
            CoroutineUtils.showToastRes(R.string.video_removed)
            AppMethodBeat.o(33661)
            false
        } else {
            AppMethodBeat.o(33661)
            true
        }
    }

    /**
     * Both flags apply the same diff, so passing both leaves the count unchanged. For example, a
     * count of 10 with diff 3 and increase only shows 13, formatted by formatCountLocalized.
     */
    fun updateCommentCount(increase: Boolean, decrease: Boolean, diff: Int) {
        AppMethodBeat.i(33372);
        if (increase) {
            zalsaViaItem!!.commentCount += diff
        }

        if (decrease) {
            zalsaViaItem!!.commentCount -= diff
        }

        viewHolder.commentCountText.text =
                NumberFormatUtil.formatCountLocalized(zalsaViaItem!!.commentCount.toLong(), false)
        AppMethodBeat.o(33372);
    }

    /**
     * Copies only followStatus from the given item into the bound one; both must be non-null.
     */
    open fun updateFollowStatus(zalsaViaItem: ZalsaViaItem?) {
        AppMethodBeat.i(33574);
        this.followInProgress = false

        this.zalsaViaItem!!.followStatus = zalsaViaItem!!.followStatus
        AppMethodBeat.i(33223);
        // A nickname button status of 3 or 4 counts as following here.
        val isFollowing = viewHolder.followNicknameButton.getFollowStatus() == 3
                || viewHolder.followNicknameButton.getFollowStatus() == 4
        AppMethodBeat.o(33223);
        // The follow button is refreshed only when neither the nickname button nor the avatar
        // shows a follow. Otherwise the self-comment flag is false only for an unfollowed item
        // that belongs to someone else.
        if (!isFollowing && !this.viewHolder.followAvatarView.isFollowed) {
            updateFollowButton()
        } else {
            AppMethodBeat.i(33173)
            if (this.zalsaViaItem!!.followStatus == 0 && !isOwnItem()) {
                commentItems.setSelfCommentFlag(false)
            } else {
                commentItems.setSelfCommentFlag(true)
            }
            AppMethodBeat.o(33173)
        }
        AppMethodBeat.o(33574)
    }
}
