/*
 * Binds one video item's state into the views of a held view holder: a styled, clickable title, a
 * lazily inflated notice for unqualified videos, an icon, the alteno badge, follow-name visibility
 * and a comment dialog. Every method reads item and writes through mHolder, so item, listener,
 * clickListener, mHolder and mViewData must be assigned before any bind or notify call. Two flags
 * in mViewData carry state across calls: isSelected makes notifyItemEvent fire once until
 * resetAnimations clears it, and isVisible feeds one comment-dialog opening and is cleared there.
 * Clicks and events go out through listener and clickListener.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.follow.Action
import app.slideup.callback.ItemController
import app.comment.gif.CommentList
import app.playvideo.event.ItemEvent
import app.playvideo.state.ZalsaViaItemUiState
import app.at.span.AtSpanHelper
import app.comment.span.ActionClickableSpan
import app.util.ColorClickableSpan
import app.util.ListUtils
import app.collage.edit.CollageUtils
import app.widget.dialog.DialogDismissListener
import app.alteno.PointsCoeHelper
import app.download.task.AppUtils
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.comment.CommentDialog
import com.alnevia.comment.data.CommentItem
import com.alnevia.video.unqualified.UnqualifiedView
import com.alnevia.view.FollowAvatarView

abstract class CommentItemModel : FeedItemModel(), FollowAvatarView.AvatarListener {

    companion object {
        /**
         * Both lazy values are computed on first access and then shared by every instance of the
         * class.
         */
        private val signViewHeight by lazy { ResourcesProvider.signViewHeight }
        private val screenWidthOffset by lazy { ScreenWidthOffsetProvider.screenWidthOffset }
    }

    /**
     * All five lateinit fields throw UninitializedPropertyAccessException if read before
     * assignment, so the owner must set them before binding.
     */
    lateinit var item: ZalsaViaItemUiState.VideoItemUiState
    lateinit var listener: ItemController
    lateinit var clickListener: View.OnClickListener
    lateinit var mHolder: ViewHolder
    lateinit var mViewData: ViewData

    protected val iconLazy by lazy { ResourcesProvider() }

    /**
     * Per-item mutable state kept apart from the views; the internal constructor limits creation
     * to this module.
     */
    class ViewData internal constructor() {
        lateinit var commentListWrapper: CommentList
        /**
         * Set elsewhere and read by openCommentDialog, which consumes it once and resets it to
         * false.
         */
        var isVisible = false
        var likeAnimator: ObjectAnimator? = null
        var followAnimator: ObjectAnimator? = null
        var isEnabled = false
        var visibility: Int = View.GONE
        var timestamp: Long = 0
        var isLiked = false
        var source: String? = null
        var isExpanded = false
        var isExpanded2 = false
        /**
         * Guard flag for notifyItemEvent; true means the event for this item has already been
         * sent.
         */
        var isSelected = false
        var animator: Animator? = null
        var isCollapsed = false
    }

    fun bindIconDrawable(drawable: Drawable?) {
        // A null drawable hides the icon instead of leaving the previous image showing.
        if (drawable != null) {
            mHolder.iconView.setImageDrawable(drawable)
            mHolder.iconView.visibility = View.VISIBLE
        } else {
            mHolder.iconView.visibility = View.GONE
        }
    }

    // Sends the event only once until resetAnimations clears the flag.
    fun notifyItemEvent(type: String) {
        if (mViewData.isSelected) {
            return
        }
        mViewData.isSelected = true
        // The event captures itemPosition and docId at call time, so a later rebind to another
        // position does not change it.
        val event = ItemEvent(itemPosition, item.docId, type, false)
        listener.onItemEvent(event)
    }

    /**
     * Builds the title as one SpannableStringBuilder: the description text, then optional tag,
     * at-user and challenge spans, a whole-text click span and, if leadingMargin is nonzero, a
     * first-line indent anchored on the first character.
     */
    fun bindTitle(leadingMargin: Int) {
        val tagAndTitleInfo = item.videoState.tagInfo.getTagAndTitleInfo()
        val atEnabled = item.videoState.atEnabled
        val challengeKey = item.videoState.challengeKey
        val context = NewsApplication.context
        val white = ContextCompat.getColor(context, R.color.white)
        // A commercial order description, when present, takes the place of the author info.
        val description = item.videoState.commercialData?.orderDescription
            ?: item.videoState.authorInfo

        // The tagged branch runs only when tagsInTitle is non-null and non-empty; otherwise the
        // plain branch below builds the same title without tag spans.
        if (tagAndTitleInfo != null && !ListUtils.isNullOrEmpty(tagAndTitleInfo.tagsInTitle)) {
            mHolder.title3.visibility = View.VISIBLE
            val builder = SpannableStringBuilder()
            builder.append(description)

            // Each tag span covers startPosition up to startPosition plus the tag length, for
            // example a four-character tag at 5 covers 5 to 9, so the positions must fall inside
            // the description text.
            for (tagInTitle in tagAndTitleInfo.tagsInTitle ?: emptyList()) {
                val tag = tagInTitle.tag
                val startPosition = tagInTitle.startPosition
                val clickableSpan = object : ColorClickableSpan() {
                    override fun onClick(widget: View) {
                        AppMethodBeat.i(32599)
                        reportSelectedChannel("tag")
                        dismiss()
                        // substring(1) drops the tag's first character, so a tag of "#abc"
                        // navigates with the name "abc".
                        AppUtils.navigateToTopicDetailChannel(
                            cacheFragment = null,
                            tagName = tag.substring(1),
                            completePin = null,
                            commercialside = item.videoState.nickname,
                            cProvider = 0,
                            reportCollage = null
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        AppMethodBeat.o(32599)
                    }

                    // Draws tag text as fake bold before the base class applies its own paint
                    // changes.
                    override fun updateDrawState(ds: TextPaint) {
                        AppMethodBeat.i(32604)
                        ds.isFakeBoldText = true
                        super.updateDrawState(ds)
                        AppMethodBeat.o(32604)
                    }
                }
                builder.setSpan(
                    clickableSpan,
                    startPosition,
                    startPosition + tag.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            if (atEnabled) {
                val userLinkStates = item.videoState.atUsers

                AtSpanHelper.applyAtUserSpans(
                    builder, userLinkStates,
                    ContextCompat.getColor(
                        NewsApplication.context,
                        R.color.white
                    )
                )

            }
            // Appends the challenge link after the description; tapping it forwards the challenge
            // and its pre-edit name to clickCollage.
            CollageUtils.appendSpanLink(
                challengeKey,
                item.videoState.nickname,
                white,
                true,
                builder
            ) { challenge, preEditChallengeName ->
                clickCollage(challenge, preEditChallengeName)
            }
            // This span covers the whole text built so far, including the appended challenge link,
            // so taps outside the other spans still reach clickTitle.
            builder.setSpan(
                ActionClickableSpan {
                    clickTitle()
                }, 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // LeadingMarginSpan.Standard indents only the first line by leadingMargin and leaves
            // later lines at zero.
            if (leadingMargin != 0) {
                builder.setSpan(
                    LeadingMarginSpan.Standard(leadingMargin, 0),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            mHolder.title3.setText(builder)

        } else {
            // With no description and no challenge key there is nothing to show, so the title view
            // is hidden.
            if (description.isEmpty() && challengeKey.isEmpty()) {
                mHolder.title3.visibility = View.GONE
            } else {
                mHolder.title3.visibility = View.VISIBLE
                val builder = SpannableStringBuilder()
                builder.append(description)
                if (atEnabled) {
                    val userLinkStates = item.videoState.atUsers

                    AtSpanHelper.applyAtUserSpans(
                        builder, userLinkStates,
                        white, true
                    )

                }
                CollageUtils.appendSpanLink(
                    challengeKey,
                    item.videoState.nickname,
                    white,
                    true,
                    builder
                ) { challenge, preEditChallengeName ->
                    clickCollage(challenge, preEditChallengeName)
                }
                // The extra isNotEmpty check keeps the 0 to 1 span inside the text.
                if (leadingMargin != 0 && builder.isNotEmpty()) {
                    builder.setSpan(
                        LeadingMarginSpan.Standard(leadingMargin, 0),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                builder.setSpan(
                    ActionClickableSpan {
                        clickTitle()
                    }, 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                mHolder.title3.setText(builder)
            }

        }
    }

    /**
     * Clearing isSelected lets notifyItemEvent send again; both follow animations are stopped in
     * the same step.
     */
    fun resetAnimations() {
        mViewData.isSelected = false
        mHolder.followAvatarView3.stopAnimation()
        mHolder.followNickName2.stopAnimation()
    }

    fun bindUnqualifiedView() {
        val isUnqualified = item.videoState.isUnqualified
        if (isUnqualified) {
            var unqualifiedView = mHolder.unqualifiedView
            // The ViewStub is inflated only on the first unqualified bind and the result cached in
            // the holder; later binds just make that view visible again.
            if (unqualifiedView == null) {
                val unqualifiedViewStubContainer: ViewStub =
                    mHolder.contentView.findViewById(R.id.view_stub_unqualified)
                unqualifiedView = unqualifiedViewStubContainer.inflate() as UnqualifiedView
                mHolder.unqualifiedView = unqualifiedView
            } else {
                unqualifiedView.visibility = View.VISIBLE
            }

            unqualifiedView?.let {
                var reason = item.videoState.hintText
                // The hint text is followed by the enter_sign string, and the two spans below
                // colour its last two characters.
                reason = reason.plus(resources2.getString(R.string.enter_sign))
                val spannableString = SpannableStringBuilder(reason)
                val context = NewsApplication.context
                val purple1 = ContextCompat.getColor(context, R.color.text_color_white_80alpha)
                // The second-to-last character gets the 80 percent white and the last one the 40
                // percent white; with a text of length 10 these are indexes 8 and 9, so the
                // combined text needs at least two characters.
                spannableString.setSpan(
                    ForegroundColorSpan(purple1),
                    spannableString.length - 2,
                    spannableString.length - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val purple2 = ContextCompat.getColor(context, R.color.text_color_white_40alpha)
                spannableString.setSpan(
                    ForegroundColorSpan(purple2),
                    spannableString.length - 1,
                    spannableString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                it.setData(spannableString)
            }

            mHolder.unqualifiedView?.setOnClickListener(clickListener)

        } else {
            // For a qualified item the notice is hidden only if it was inflated before, and the
            // top margin is reset to zero.
            mHolder.unqualifiedView?.visibility = View.GONE
            applyTopMargin(0)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Runs whatever the value of visible: when the follow name is showing and followStatus is
        // 1, both follow-name views are hidden.
        if (mHolder.followNickName2.visibility == View.VISIBLE) {
            if (item.followStatus == 1) {
                mHolder.followNickName2.visibility = View.GONE
                mHolder.followNickNameSuccess2.visibility = View.GONE
            }
        }
    }

    fun bindAlteno(anim: Boolean) {
        var state = 0
        // With anim true the state is computed by PointsCoeHelper; otherwise the cached tagFlags
        // are used as they stand.
        if (anim) {
            state = PointsCoeHelper.getPointsStatus(item.item, anim)
        } else {
            state = item.videoState.tagFlags
        }
        // A state of 0 cancels the animation instead of updating the alteno view.
        if (state != 0) {
            mHolder.altenoView2.setAltenoListener(clickListener)
            mHolder.altenoView2.setAltenoState(state, item.item)
        } else {
            cancelAnimation()
        }
    }

    /**
     * Does nothing unless the holder's activity is a FragmentActivity, because the dialog needs
     * its supportFragmentManager.
     */
    fun openCommentDialog(
        sd: String,
        commentList: CommentList,
        commentItem: CommentItem?,
        argKey: String?,
        isFollowFeed: Boolean,
        fromAd: Boolean,
        action: Action
    ) {
        (mHolder.activity as? FragmentActivity)?.let { activity ->
            val commentDialog = CommentDialog()
            // The passed action runs each time the dialog is dismissed.
            commentDialog.dismissListener = DialogDismissListener {
                AppMethodBeat.i(31210)
                action.execute()
                AppMethodBeat.o(31210)
            }

            // The last argument is true for ad items, or for follow-feed items while isVisible is
            // set.
            commentDialog.show(
                activity.supportFragmentManager,
                item.item,
                sd,
                commentList,
                null,
                argKey,
                fromAd || (isFollowFeed && mViewData.isVisible)
            )
            // Reset after show so the isVisible flag affects only this one opening.
            mViewData.isVisible = false
            // Reports the comment opening to the listener under the "readComment" type with this
            // item's position and docId.
            listener.onDownloadAction(itemPosition, item.docId, "readComment")
        }
    }

}
