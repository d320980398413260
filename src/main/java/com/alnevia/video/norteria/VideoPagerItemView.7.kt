/*
 * Renders one item of a vertical video pager as a RelativeLayout, filling and toggling child views
 * kept in a PagerItemViews holder from the fields of a ZalsaViaItem. Optional pieces such as the
 * nearby text, the ad button, the popular toggle and the low quality banner come from ViewStubs.
 * Each stub is inflated the first time it is needed and then stored in the holder, so later calls
 * only switch its visibility. Each updater decides what to show from item fields combined with
 * global state: login status, remote style config, friend label config and PlayProgressTracker.
 * Asynchronous work calls back into the view: the follow-guide coroutine, the login callback and
 * the music load callback, which holds the view only weakly.
 */
package com.alnevia.video.norteria

import android.animation.Animator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AccountInfo
import app.account.AccountManager2
import account.login.LoginCallback
import app.core.biz.friend.FriendLabelConfig
import ad.openingpage.ui.PlayProgressTracker
import app.comment2.CommentList
import app.core.data.loader.callback.ListLoadCallback
import app.core.detail.contract.DetailContract
import app.feed.GodUtils
import app.core.follow.ActionCallback
import app.follow.FollowGuideManager
import friend.dialog.FriendHelper
import app.util.NumberFormatter as NumberFormatUtil
import app.ui.music.MusicLoader
import app.music.history.MusicResourceInfo
import app.norteria.AdButtonClickListener
import app.norteria.FollowPlusAnimationCallback
import app.norteria.NorteRiaUtils
import app.remote.config.ad.AdStyleConfig
import app.view.widget.ext.ViewUtils
import base.common.net.api.ApiError
import app.util4.DisplayUtils
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.unqualified.UnqualifiedView
import com.alnevia.view.FollowAvatarView
import e.n.b.c.x2.w_2
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

/**
 * Most update methods dereference viewHolder and zalsaViaItem with !!, so both must be set before
 * any bind or update call, or they throw NullPointerException.
 */
open class VideoPagerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    RelativeLayout(context, attrs),
    View.OnClickListener,
    DetailContract.DetailView,
    FollowAvatarView.FollowAvatarListener,
    w_2
{
    // Dereferenced with !! in onTitleClick, so it must be set before the title can be tapped.
    @JvmField var slideController: NorteRiaController? = null
    @JvmField var zalsaViaItem: ZalsaViaItem? = null
    @JvmField var viewHolder: PagerItemViews? = null

    @JvmField var channelTag: String? = null
    @JvmField var commentItems: CommentList? = null

    @JvmField var pageType = 0
    @JvmField var isLiked = false
    @JvmField var pageTag: String? = null
    @JvmField var playUrl: String? = null
    // While this is true, loadDetailData does nothing; in this class it is read only there.
    @JvmField var isAttached = false
    @JvmField var hideAnimator: Animator? = null
    // VideoDetailMusicDataLoadCallback clears this when a result or an error arrives.
    @JvmField var musicLoadTask: MusicLoader? = null


    fun hideLoading() {
        viewHolder!!.loadingView.visibility = GONE
        viewHolder!!.loadingView.c()
        // The progress bar is optional in the holder, so it is hidden only when present.
        val progressBar = viewHolder!!.progressBar
        if (progressBar != null) {
            progressBar.visibility = GONE
        }
        pageType = GONE
    }

    fun hideLottieAnimations() {
        val likeAnimation = viewHolder!!.likeAnimation
        if (likeAnimation != null && likeAnimation.g()) {
            likeAnimation.c()
        }
        val followAnimation = viewHolder!!.followAnimation
        if (followAnimation != null && followAnimation.g()) {
            followAnimation.c()
        }
    }

    // Shows the nearby row only in the special channel, and only when the item has a positive
    // distance or a city or state; otherwise it hides the row if it was inflated. The text comes
    // from the distance first and falls back to the location.
    fun updateDistanceText() {
        var distanceText: String? = ""
        val invalidDistance = zalsaViaItem!!.distance <= 0
        val invalidLocation = TextUtils.isEmpty(zalsaViaItem!!.geoCity) && TextUtils.isEmpty(
            zalsaViaItem!!.geoState
        )
        if (isSpecialChannel() && (!invalidDistance || !invalidLocation)) {
            val nearbyText = viewHolder!!.nearbyText
            if (nearbyText == null) {
                // The stub is inflated only once, because ViewStub removes itself from the
                // hierarchy when inflated and a second lookup would no longer find it; the holder
                // keeps the inflated TextView instead.
                val vs =
                    findViewById<View>(R.id.view_stub_nearby) as ViewStub
                viewHolder!!.nearbyText = vs.inflate() as TextView
            } else {
                nearbyText.visibility = VISIBLE
            }
            // distance is given in meters
            val distance = zalsaViaItem!!.distance
            if (context != null) {
                // Buckets: 1 to 99 gives a fixed under-100 m string, 100 to 999 gives whole
                // meters, 1000 to 100000 gives kilometers and above 100000 gives a fixed over-100
                // km string; zero or negative leaves the text empty.
                if (distance in 1L..99L) {
                    distanceText = context.getString(R.string.distance_less_100m)
                } else if (distance in 100L..999L) {
                    distanceText = String.format(context.getString(R.string.distance_unit_m), distance)
                } else if (distance in 1000L..100000L) {
                    // Kilometers are truncated to one decimal, not rounded. For 1549 m,
                    // hundredMeters is 15, km is 1.5 and wholeKm is 1, so "1.5" is shown; for 2030
                    // m the values are 20, 2.0 and 2, so "2" is shown.
                    val hundredMeters = distance / 100
                    val km = hundredMeters / 10.0
                    val wholeKm = hundredMeters / 10
                    // one decimal place only when the distance is not a whole number of kilometers
                    distanceText = String.format(
                        context.getString(R.string.distance_unit_km),
                        if (km != wholeKm.toDouble()) km.toString() else wholeKm.toString()
                    )
                } else if (distance > 100000L) {
                    distanceText = context.getString(R.string.distance_longer_100km)
                }
            }
            // Reached when the distance produced no text; the city is preferred, and the state is
            // used when the city is empty.
            if (TextUtils.isEmpty(distanceText)) {
                if (TextUtils.isEmpty(zalsaViaItem!!.geoCity)) {
                    distanceText = zalsaViaItem!!.geoState
                } else {
                    distanceText = zalsaViaItem!!.geoCity
                }
            }
            viewHolder!!.nearbyText!!.text = distanceText
        } else {
            val nearbyText = viewHolder!!.nearbyText
            if (nearbyText != null) {
                nearbyText.visibility = GONE
            }
        }
    }

    open fun getCoverImgVisible(): Int {
        return viewHolder!!.coverLayout.visibility
    }

    open fun getIsLiked(): Boolean {
        return isLiked
    }

    open fun getPlayUrl(): String? {
        return playUrl
    }

    open fun getPlayView(): SlidePlayView? {
        return viewHolder!!.playView
    }

    open fun getViewHolder(): PagerItemViews? {
        return viewHolder
    }


    // Shows the download button and the description only when PlayProgressTracker reports the
    // current item as recommendable; otherwise it hides whichever of the two were inflated.
    open fun showOpeningAd() {
        if (PlayProgressTracker.isCurrentItemRecommendable(zalsaViaItem)) {
            val openingPage = PlayProgressTracker.currentItem
            if (viewHolder!!.downloadButton == null) {
                val vs = findViewById<View>(R.id.view_stub_opening) as ViewStub
                viewHolder!!.downloadButton = vs.inflate() as Button
                // The 36dp height is set only on first inflation; later calls reuse the button
                // with that height already applied.
                val lp = viewHolder!!.downloadButton!!.layoutParams
                lp.height = DisplayUtils.dpToPx(36f)
                viewHolder!!.downloadButton!!.layoutParams = lp
            }
            if (viewHolder!!.descriptionText == null) {
                val vs = findViewById<View>(R.id.view_stub_opening_ad) as ViewStub
                viewHolder!!.descriptionText = vs.inflate() as TextView
            }
            viewHolder!!.descriptionText!!.visibility = VISIBLE
            viewHolder!!.downloadButton!!.visibility = VISIBLE
            viewHolder!!.downloadButton!!.text = openingPage.buttonText
            // Once hasStarted is true, styling is left to PlayProgressTracker.setupAdButton.
            // Before that, the button gets the gray text style, a 182dp width, and either the gray
            // drawable when no color is configured or a fixed tint.
            if (PlayProgressTracker.hasStarted) {
                PlayProgressTracker.setupAdButton(viewHolder!!.downloadButton)
            } else {
                val button = viewHolder!!.downloadButton!!
                val buttonColor = AdStyleConfig.getInstance().buttonColor
                button.setTextAppearance(NewsApplication.getAppContext(), R.style.ad_btn_gray_style)
                ViewUtils.setViewWidth(button, DisplayUtils.dpToPixel(182f))
                if (TextUtils.isEmpty(buttonColor)) {
                    button.setBackgroundResource(R.drawable.ad_btn_gray)
                } else {
                    ViewUtils.setBackgroundColorTint(
                        button,
                        NewsApplication.getAppContext().resources.getColor(R.color.player_c_7f363636)
                    )
                }
            }
            // The same click listener is attached on every call, whichever styling path ran.
            viewHolder!!.downloadButton!!.setOnClickListener(
                AdButtonClickListener
            )
        } else {
            val downloadButton = viewHolder!!.downloadButton
            if (downloadButton != null) {
                downloadButton.visibility = GONE
            }
            val descriptionText = viewHolder!!.descriptionText
            if (descriptionText != null) {
                descriptionText.visibility = GONE
            }
        }
    }

    fun hideDiwaliLike() {
        val diwaliLikeView = viewHolder!!.diwaliLikeView
        if (diwaliLikeView != null) {
            diwaliLikeView.cancelAnimation()
            diwaliLikeView.resetViews()
            diwaliLikeView.visibility = GONE
        }
    }

    fun hideImageCover() {
        val likeAnimation = viewHolder!!.likeAnimation
        if (likeAnimation != null) {
            likeAnimation.visibility = GONE
        }
    }

    // Builds a follow tip inside the run block, where return@label stops at the first rule that
    // applies. The tip is then shown through showFriendRelation, or the overlay is hidden.
    fun updateFollowLabel()
    {
        val item = zalsaViaItem!!
        val context: Context = NewsApplication.getAppContext()
        var followTip = ""
        run label@{
            // Friend items with a non-empty friendLabel and the feature enabled are settled here
            // and never reach the sourceLevel rules. For friendType 1, the tip is the label text
            // only when the author is followed. For other friend types, an unfollowed author gets
            // the label text and a followed one gets the generic friend string.
            if (item.friendType > 0)
            {
                val friendLabel = item.friendLabel
                if (!friendLabel.isNullOrEmpty() && FriendLabelConfig.isEnabled())
                {
                    val label = FriendHelper.getFriendLabel(item)
                    if (item.friendType == 1)
                    {
                        if (item.followStatus != 0 && label != null)
                        {
                            val labelText = label.getDisplayText()
                            if (labelText != null)
                            {
                                followTip = labelText
                            }
                        }
                        return@label
                    }
                    if (item.followStatus == 0)
                    {
                        if (label != null)
                        {
                            val labelText = label.getDisplayText()
                            if (labelText != null)
                            {
                                followTip = labelText
                            }
                        }
                    }
                    else
                    {
                        followTip = context.getString(R.string.friend)
                    }
                    return@label
                }
            }
            // -1 means no string resource. Levels 6 to 8 exit early only when their friend name or
            // count is present; otherwise they fall through with followDes still -1.
            var followDes = -1
            when (item.sourceLevel)
            {
                1 -> followDes = R.string.you_following
                2 -> followDes = R.string.worth_following
                3 -> followDes = R.string.star_you_followed
                4 -> followDes = R.string.you_may_know
                5 -> followDes = R.string.nearby
                6 ->
                    if (!item.mutualFriend.isNullOrEmpty())
                    {
                        followTip = String.format(
                            context.getString(R.string.friend_liked),
                            item.mutualFriend
                        )
                        return@label
                    }
                7 ->
                    if (!item.mutualFriend.isNullOrEmpty())
                    {
                        followTip = String.format(
                            context.getString(R.string.following_liked),
                            item.mutualFriend
                        )
                        return@label
                    }
                8 ->
                    if (item.coFollowFriendNum > 0)
                    {
                        followTip = String.format(
                            context.getString(R.string.friend_following),
                            item.coFollowFriendNum
                        )
                        return@label
                    }
            }
            // followed authors always get the "you following" label
            var labelRes = R.string.you_following
            if (item.followStatus == 0) {
                // An unfollowed author gets the level's string, except level 1, which maps back to
                // -1 so no tip is shown. For example, level 2 gives worth_following when
                // unfollowed and you_following when followed.
                labelRes = if (followDes == R.string.you_following) -1 else followDes
            }
            if (labelRes != -1) {
                followTip = context.getString(labelRes)
            }
        }

        // The tip is shown only if it is non-empty, the item is not the user's own and the channel
        // is a label channel; in every other case the overlay is hidden.
        if (!TextUtils.isEmpty(followTip) && !isOwnItem() && NorteRiaUtils.isLabelChannel(zalsaViaItem!!.channelId))
        {
            val flowItem = zalsaViaItem
            // friend items and friend/following related source levels show the label without login
            val useFriendLabel = (flowItem?.friendType ?: 0) > 0
                    || flowItem?.sourceLevel == 6
                    || flowItem?.sourceLevel == 7
                    || flowItem?.sourceLevel == 8
            if (useFriendLabel)
            {
                showFriendRelation(followTip)
                return
            }
            // Other source levels need a logged-in account; logged-out users get the overlay
            // hidden.
            if (!AccountManager2.getInstance().isLoggedIn())
            {
                hideOverlayLayout()
            }
            else
            {
                showFriendRelation(followTip)
            }
        }
        else
        {
            hideOverlayLayout()
        }
    }

    // Dereferences remainingText with !!, so it relies on updatePopularView having inflated it
    // first.
    fun updatePopularLabel() {
        if (GodUtils.isPopularItem(zalsaViaItem)) {
            viewHolder!!.remainingText!!.setText(">> REMOVE FROM POPULAR")
        } else {
            viewHolder!!.remainingText!!.setText(">> MARK AS POPULAR")
        }
    }

    fun hideFooterView2() {
        val errorView = viewHolder!!.errorView
        if (errorView != null) {
            errorView.visibility = GONE
        }
    }

    // Unlike most updaters, this does nothing when the item is null. The count is blank when docId
    // is empty and no mock ad interaction applies; otherwise it is formatted in thousands by
    // NumberFormatUtil.
    fun updateShareCount() {
        if (zalsaViaItem != null) {
            val strShare: String?
            if (TextUtils.isEmpty(zalsaViaItem!!.docId) && !zalsaViaItem!!.showMockAdInteract()) {
                strShare = ""
            } else {
                strShare = NumberFormatUtil.getThousandShow(zalsaViaItem!!.shareCount, false)
            }
            viewHolder!!.shareText.text = strShare
        }
    }

    // Runs the follow-guide check only for non-ad items while isAttached is false. The coroutine
    // runs in the LifecycleOwner's lifecycleScope, so it is cancelled when that owner is
    // destroyed; nothing runs when the context is not a LifecycleOwner. onTitleClick calls this
    // again from the comment dialog's action.
    open fun loadDetailData() {
        if (!isAttached && !zalsaViaItem!!.isAd) {
            val item = zalsaViaItem!!
            val listener = FollowPlusAnimationCallback(this@VideoPagerItemView)
            val owner = context as? LifecycleOwner
            val scope = owner?.lifecycleScope
            if (scope != null) {
                scope.launch {
                    FollowGuideManager.checkFollowGuide(listener, item)
                }
            }
        }
    }

    fun hideTitleView() {
        val summaryText = viewHolder!!.summaryText
        if (summaryText != null) {
            summaryText.visibility = GONE
        }
    }

    fun updatePopularView() {
        val item: BaseFlowItem? = zalsaViaItem
        // The popular toggle appears only for channels in submit god mode;
        // setOnClickListener(this) sends its taps to this view's onClick.
        if (item != null && GodUtils.isSubmitGodMode(item.channelId)) {
            val remainingText = viewHolder!!.remainingText
            if (remainingText == null) {
                val gode = findViewById<View>(R.id.view_stub_god_poplar) as ViewStub
                viewHolder!!.remainingText = gode.inflate() as TextView
            } else {
                remainingText.visibility = VISIBLE
            }
            viewHolder!!.remainingText!!.setOnClickListener(this)
            updatePopularLabel()
        } else {
            val remainingText = viewHolder!!.remainingText
            if (remainingText != null) {
                remainingText.visibility = GONE
            }
        }
    }


    // Runs handleTopicAction at once when logged in; otherwise it starts a login with source and
    // payType and runs the action only on success. A login error is only logged, and the action is
    // not run.
    fun checkLoginAndPlay(source: String, key: String, payType: String) {
        val session = AccountManager2.getInstance()
        if (session.isLoggedIn()) {
            handleTopicAction(source, key)
        } else {
            session.login(
                context,
                source,
                payType,
                object : LoginCallback() {
                    override fun onSuccess(accountType: Int, account: AccountInfo) {
                        handleTopicAction(source, key)
                    }

                    override fun onError(accountType: Int) {
                        LogRecorder.d(
                            6,
                            TAG,
                            "checkLogin->source=$source, onLoginError->accountType=$accountType"
                        )
                    }
                })
        }
    }

    // The channel badge may not be present in the holder, so it is hidden only when it exists.
    open fun resetPlayerViews() {
        viewHolder!!.musicImageLayout.visibility = GONE
        val channelBadgeView = viewHolder!!.channelBadgeView
        if (channelBadgeView != null) {
            channelBadgeView.visibility = GONE
        }
        resetTagText()
    }

    fun updateLowQualityView() {
        // Returns at once, without touching any view, when the item does not need a quality check.
        if (!NorteRiaUtils.shouldCheckQuality(zalsaViaItem)) return
        if (!TextUtils.isEmpty(zalsaViaItem!!.lowQualityMessage)) {
            if (viewHolder!!.unqualifiedView == null) {
                val unqualifiedVS = findViewById<View>(R.id.view_stub_unqualified) as ViewStub
                viewHolder!!.unqualifiedView = unqualifiedVS.inflate() as UnqualifiedView
            }
            val unqualifiedView = viewHolder!!.unqualifiedView!!
            val lowQualityMessage = zalsaViaItem!!.lowQualityMessage
            // The enter sign string is appended to the message, and the last two characters get
            // separate colors. For a 12-character text, the first span covers index 10 and the
            // second covers index 11.
            val builder = SpannableStringBuilder(lowQualityMessage + resources.getString(R.string.enter_sign))
            val length = builder.length
            val lastIndex = length - 1
            // the last two characters get their own colors
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.text_color_white_80alpha)),
                length - 2,
                lastIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.text_color_white_40alpha)),
                lastIndex,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            unqualifiedView.setData(builder)
            viewHolder!!.unqualifiedView!!.setOnClickListener(this)
            viewHolder!!.unqualifiedView!!.visibility = VISIBLE
        } else {
            val unqualifiedView = viewHolder!!.unqualifiedView
            if (unqualifiedView != null) {
                unqualifiedView.visibility = GONE
            }
            // With no message, the bottom margin is reset to 0 along with hiding the banner.
            setBottomMargin(0)
        }
    }

    // Opens the comment dialog with the source tag "detail_title" and this item's commentItems;
    // the dialog's action reruns loadDetailData. A show event tagged "title" is then reported.
    fun onTitleClick() {
        slideController!!.showCommentDialogWithOptions(
            zalsaViaItem,
            null,
            commentItems,
            null,
            "detail_title",
            true,
            true,
            object : ActionCallback {
                override fun onAction() {
                    this@VideoPagerItemView.loadDetailData()
                }
            }
        )
        reportItemShow("title")
    }

    // Holds the view weakly, so a pending music request does not keep a discarded pager item in
    // memory; once the view is collected, the result is dropped.
    class VideoDetailMusicDataLoadCallback(val ref: WeakReference<VideoPagerItemView>)
        : ListLoadCallback<MusicResourceInfo> {
        override fun onSuccess(data: List<MusicResourceInfo?>?) {
            val view = ref.get()
            if (view != null) {
                view.musicLoadTask = null
                // Only the first entry is applied; a null or empty list leaves the music views as
                // they were.
                if (data != null && data.isNotEmpty()) {
                    applyMusicInfo(view, data[0])
                }
            }
        }

        override fun onError(error: ApiError) {
            val view = ref.get()
            if (view != null) {
                view.musicLoadTask = null
            }
            // The error is logged even when the view has already been collected.
            LogRecorder.d(
                6,
                TAG,
                "VideoDetailMusicDataLoadCallback$error"
            )
        }
    }

    companion object {
        private const val TAG = "VideoPagerItemView"
    }

}
