/*
 * Binds one video feed item's title, popular label, share icon, progress bar and animations into a
 * FeedHolder. The abstract model carries the item, listener, holder and per-view ViewData state.
 * bindTagAndTitle builds a span-decorated title and sets it on the title view.
 * handleNotificationClick opens the comment dialog for a comment id supplied by the listener, and
 * that dialog's callback reports a VideoClickEvent back through the listener. item, listener,
 * mHolder and mViewData are lateinit, so they must be assigned before any method here runs, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.LeadingMarginSpan
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.main.callback.ActionCallback
import app.main.comment.list.CommentListWrapper
import app.main.common.PageRouter
import app.main.common.PopularMarker
import app.main.share.target.ShareAppInfo
import app.main.text.span.ActionClickableSpan
import app.main.text.usertag.UserTagSpans
import app.main.util.CollectionUtils
import app.main.util.TextClickableSpan
import app.main.video.common.title.TitleSpanHelper
import app.main.video.play.data.VideoFeedData
import app.main.video.play.data.event.VideoClickEvent
import app.main.video.play.ui.listener.ItemActionListener
import app.main.video.play.ui.model.BaseVideoEpoxyModel
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.FollowAvatarView

@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel: BaseVideoEpoxyModel(),
    View.OnClickListener,
    AltenoView.Listener,
    FollowAvatarView.Listener {

    companion object {
        /**
         * Each lazy builds its instance only on first access and then returns that same instance.
         */
        val clickCollageLazy = lazy { ItemWidthWithMargin125() }
        val clickTitleLazy = lazy { ItemWidthWithMargin185() }
    }

    /**
     * Feed data whose model supplies the title, tags, user tags and presentation read while
     * binding.
     */
    lateinit var item: VideoFeedData.VideoItemData

    /**
     * Receives item events and supplies the notification comment id and enter source.
     */
    lateinit var listener: ItemActionListener

    lateinit var mHolder: FeedHolder

    /**
     * Mutable per-view state held apart from the bound data. It holds playback, animation,
     * expansion and loading flags and the animators in use.
     */
    class ViewData {
        lateinit var commentListWrapper: CommentListWrapper
        var startTime: Long = 0L
        var isPlaying: Boolean = false
        var isAnimating = false
        var isExpanded2 = false
        var fadeAnimator: Animator? = null
        var isLoading = false

        /**
         * Starts as GONE and is kept equal to the progress bar's visibility by
         * setProgressVisibility.
         */
        var visibility = View.GONE

        var enterAnimator: AnimatorSet? = null
        var exitAnimator: AnimatorSet? = null
        var isExpanded = false
        var isSelected = false
        var isPrepared = false
        var commentText: String? = null
    }

    lateinit var mViewData: ViewData

    @SuppressLint("ClickableViewAccessibility")
    fun bindTagAndTitle(indent: Int) {
        // Tag info decides the path: no info or an empty tag list takes the plain-title branch,
        // otherwise tag spans are placed over the title.
        val tagAndTitleInfo = item.model.tagAndTitle.getTagAndTitleInfo()
        val hasFansList = item.model.hasFansList
        val fansTitle = item.model.fansTitle
        val app = NewsApplication.getInstance()
        val white = ContextCompat.getColor(app, R.color.white)
        if ((tagAndTitleInfo == null || CollectionUtils.isEmpty(tagAndTitleInfo.tags))) {
            val title = item.model.title
            // The title view is hidden only when both title and fansTitle are null or empty;
            // either one alone keeps it visible.
            if (title.isNullOrEmpty() && fansTitle.isNullOrEmpty()) {
                mHolder.titleView.visibility = View.GONE
            } else {
                mHolder.titleView.visibility = View.VISIBLE
                val ss = SpannableStringBuilder()
                ss.append(item.model.title)

                // User tags are appended only when the model reports a fans list.
                if (hasFansList) {
                    UserTagSpans.appendUserTags(
                        ss,
                        item.model.userTags,
                        white,
                        true
                    )
                }

                TitleSpanHelper.appendCollageSpan(fansTitle, item.model.presentation, white, true, ss, ::clickCollage)
                // Indents the first line by indent pixels and later lines by 0. The span covers
                // characters 0 to 1, so it needs at least one character, hence the emptiness
                // check.
                if (indent != 0 && ss.isNotEmpty()) ss.setSpan(
                    LeadingMarginSpan.Standard(indent, 0),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // Covers the whole text, including the collage range appended just above, so a
                // title tap reaches clickTitle.
                ss.setSpan(ActionClickableSpan(::clickTitle), 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                mHolder.titleView.setText(ss)
            }
        } else {
            mHolder.titleView.visibility = View.VISIBLE
            val ss = SpannableStringBuilder()
            ss.append(item.model.title)

            // Bold clickable span over each tag inside the title
            for (tagItem in tagAndTitleInfo.tags.orEmpty()) {
                // Each tag marks a range already inside the title, from start to start plus text
                // length. For example, start 6 and text "#funny" cover characters 6 to 12.
                val tagText = tagItem.text
                val start = tagItem.start
                ss.setSpan(object : TextClickableSpan() {
                    override fun onClick(widget: View) {
                        // Tracks the click and calls beforeNavigate before the tag page opens.
                        trackClick("tag")
                        beforeNavigate()
                        // Drops the first character of the tag text, so "#funny" opens the tag
                        // page with "funny".
                        val keyword = tagText.substring(1)
                        PageRouter.openTagPage(
                            null,
                            keyword,
                            null,
                            item.model.presentation,
                            0,
                            null
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Draws tag text bold so it stands out from the rest of the title.
                        ds.isFakeBoldText = true
                        super.updateDrawState(ds)
                    }
                }, start, tagText.length + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            if (hasFansList) {
                // Unlike the plain-title branch, this call passes no fourth argument.
                UserTagSpans.appendUserTags(
                    ss,
                    item.model.userTags,
                    white
                )
            }

            TitleSpanHelper.appendCollageSpan(fansTitle, item.model.presentation, white, true, ss, ::clickCollage)
            ss.setSpan(ActionClickableSpan(::clickTitle), 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Here the margin span is added after the full-length click span and is not guarded by
            // an emptiness check.
            if (indent != 0) ss.setSpan(
                LeadingMarginSpan.Standard(indent, 0),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            mHolder.titleView.setText(ss)
        }
    }

    fun handleNotificationClick() {
        val commentId = listener.notificationCommentId()
        // Without a comment id from the listener, no dialog is prepared or shown.
        if (commentId.isNullOrEmpty()) {
            return
        }
        prepareCommentDialog()

        // The source label is "push_recommend" when enterSource is "10", otherwise "notification".
        // The callback reports a click event when the dialog acts.
        showCommentDialog(
            commentId, mViewData.commentListWrapper, null,
            if (listener.enterSource() == "10") "push_recommend" else "notification",
            false, false,
            object : ActionCallback {
                override fun onAction() {
                    AppMethodBeat.i(13315);
                    reportClickEvent()
                    AppMethodBeat.o(13315);
                }

            }
        )


    }

    @SuppressLint("SetTextI18n")
    fun updatePopularLabel() {
        // The label offers the opposite of the current state: removal for a popular item, marking
        // otherwise.
        if (PopularMarker.isPopular(item.newsItem)) {
            mHolder.labelTextView?.text = ">> REMOVE FROM POPULAR"
        } else {
            mHolder.labelTextView?.text = ">> MARK AS POPULAR"
        }
    }

    fun loadShareIcon(shareApp: ShareAppInfo) {
        val context = mHolder.videoPagerItem.context
        // Known package names map to bundled drawables; the story and status keys are separate
        // entries from their base packages. Any other package falls back to the installed app's
        // own icon from the package manager.
        val iconDrawable = when (shareApp.packageName) {
            "com.google.android.youtube" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_youtube)
            "org.telegram.messenger" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_telegram)
            "com.whatsapp" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_whatsapp)
            "in.mohalla.sharechat" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_sharechat)
            "com.instagram.android" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_instagram)
            "com.whatsapp.status" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_mystatus)
            "com.instagram.android.story" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_ins_story)
            "com.facebook.katana.story" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_fb_story)
            "com.facebook.katana" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_facebook)
            else -> shareApp.appInfo.loadIcon(context.packageManager)
        }
        setShareIcon(iconDrawable)
    }

    fun setShareIcon(drawable: Drawable?) {
        // A null drawable hides the share icon instead of showing an empty view.
        if (drawable != null) {
            mHolder.shareIv.apply {
                setImageDrawable(drawable)
                visibility = View.VISIBLE
            }
        } else {
            mHolder.shareIv.visibility = View.GONE
        }
    }

    fun reportClickEvent() {
        // The event carries the adapter position, the item index and whether this view is
        // currently playing.
        listener.onItemEvent(
            VideoClickEvent(
                position,
                item.index,
                mViewData.isPlaying,
                false
            )
        )
    }

    fun setProgressVisibility(visibility: Int) {
        mHolder.progressBar2.visibility = visibility
        // The value is stored in ViewData as well as on the progress bar.
        mViewData.visibility = visibility
    }

    fun stopLottieAnimations() {
        // Each of the two optional lottie views is checked on its own, and d() is called only when
        // i() returns true.
        mHolder.primaryLottieView?.let { lottie ->
            if (lottie.i()) {
                lottie.d()
            }
        }
        mHolder.secondaryLottieView?.let { lottie ->
            if (lottie.i()) {
                lottie.d()
            }
        }
    }
}
