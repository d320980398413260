/*
 * Binds the rows of a comment list, with one layout per comment row kind. There are six kinds: the
 * viewer's own comment, first-level comments, second-level comments, reply rows, a "see all
 * replies" row and a native ad row. convert dispatches on the holder's view type, and
 * convertPayloads handles partial "like" refreshes. Adapter-wide state is shared across binds: a
 * follow button per row view registered with the lifecycle, a one-shot highlightId, and
 * lastAdPosition, which throttles ad impression reports. A follow click goes through followUser to
 * FollowUtils, whose result and error consumers clear the row's followingTag that convert checks
 * before rebinding the own-comment row.
 */
package app.comment.list

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.TransitionDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.account.AccountManager2
import app.ad.nativecommon.AdPreferences
import app.ad.slide.AdTracker
import app.at.span.AtSpanHelper
import app.collage.edit.CollageUtils
import app.comment.span.CommentClickableSpan
import app.comment.track.CommentEventTracker
import app.comment.ui.CommentListFragment
import app.comment.CommentItemType as CommentType
import app.common.util.DisplayUtils
import app.download.task.AppUtils
import app.follow.FollowUtils
import app.follow.StatsReporter
import app.follow.UserInfo
import app.follow.diff.MultiItemAdapter
import app.image.ImageLoaderHelper
import app.level.LevelBadgeUtils
import app.ui.widget.ButtonStyler
import app.util.AvatarUtil
import app.util.DateUtils2
import app.util.ImageLoadUtils
import app.util.SpanTouchListener
import app.util2.CommonUtils
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.comment.data.CommentItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.TagsView
import com.alnevia.view.FollowAnimationButton
import com.alnevia.view.adapter.BaseQuickViewHolder
import io.reactivex.functions.Consumer
import livebus.core.event.EventBus
import miui.common.log.LogRecorder
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashSet

/**
 * Constructor parameters source and newsItem are plain parameters, so init copies them into the
 * private fields of the same names. The fragment owns image loads and supplies the activity for
 * ads, and the lifecycle receives each follow button as an observer.
 */
class CommentAdapter(
    private var fragment: Fragment,
    context: Context,
    private var lifecycle: Lifecycle,
    commentList: List<CommentItem?>,
    source: String?,
    newsItem: ZalsaViaItem?,
) : MultiItemAdapter<CommentItem?>(context, commentList) {
    /**
     * Pixel budget for a reply row's two names: screen width minus 164dp. For example, a 1080px
     * screen at density 3 gives 1080 - 492 = 588px.
     */
    private val maxTextWidth: Int = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 164)
    /**
     * Each bound first-level, second-level or reply row adds its commentId here; the linked set
     * keeps bind order and stores a repeated id once.
     */
    private val boundItemIds: MutableSet<String?> = LinkedHashSet()
    /**
     * Keyed by the recycled row view, so each view has at most one observed button; when a view is
     * rebound, the button it replaces is removed from the lifecycle.
     */
    private val followButtons = HashMap<View, FollowAnimationButton>()
    /**
     * Comment id to flash once; convert clears it after the first matching bind so later rebinds
     * do not replay the highlight.
     */
    var highlightId: String? = null
    var docId: String? = null
    private var source: String? = null
    /**
     * Starts at -1 so the first ad bind always reports an impression; rebinding an ad at the same
     * position does not report again.
     */
    private var lastAdPosition = -1
    private var newsItem: ZalsaViaItem? = null

    /**
     * Each registration maps a comment kind to its view type and layout through the private
     * addItemType overload below.
     */
    init {
        addItemType(CommentType.SELF_COMMENT)
        addItemType(CommentType.FIRST_LEVEL_COMMENT)
        addItemType(CommentType.SECOND_LEVEL_COMMENT)
        addItemType(CommentType.SECOND_LEVEL_COMMENT_OPERATE)
        addItemType(CommentType.SECOND_LEVEL_COMMENT_REPLY)
        addItemType(CommentType.AD_COMMENT)
        this.source = source
        this.newsItem = newsItem
    }

    /**
     * Exactly one branch runs per view type; the highlight step at the end runs for every row
     * whose commentId matches highlightId.
     */
    override fun convert(holder: BaseQuickViewHolder?, item: CommentItem?) {
        val type = holder?.itemViewType
        val selfCommentType = CommentType.SELF_COMMENT.itemType

        if (holder != null && type == selfCommentType) {
            // A true followingTag means a follow request or its done animation is still running
            // for this row view, so the whole bind is skipped to leave that button untouched; the
            // consumers set it back to false.
            if (item != null && holder.itemView.getTag(R.id.followingTag) != true) {
                val avatar = holder.getView<ImageView>(R.id.iv_avatar)
                ImageLoaderHelper.loadImageForFragment(fragment, avatar, item.icon, item.userId)
                AvatarUtil.bindAvatar(
                    holder.getView<ImageView>(R.id.iv_rank_img),
                    item.topicWidgetUrl,
                    item.userRank,
                )
                LevelBadgeUtils.showSmallLevel(holder.getView(R.id.iv_level), item.level)
                holder.setText2(R.id.tv_name, item.userName)

                val tags = holder.getView<TagsView>(R.id.tags)
                val tvText = holder.getView<TextView>(R.id.tv_text)
                updateContent(tags, tvText, item, holder.layoutPosition)
                holder.setVisible(R.id.tv_music, false)
                holder.addOnClickListener(R.id.tv_music)
                holder.addOnClickListener(R.id.tv_name)
                holder.addOnClickListener(R.id.iv_avatar)
                // A new button is created on every bind, and the map swap on the next line keeps
                // only this one observing the lifecycle.
                val button =
                    FollowAnimationButton(
                        holder.itemView,
                        marginEndResId = R.dimen.anim_comment_follow_btn_padding_end,
                    )
                followButtons.put(holder.itemView, button)?.let { lifecycle.removeObserver(it) }
                lifecycle.addObserver(button)
                ButtonStyler.applyAnimatedFollowStyle(button)
                // Followed authors get no button; otherwise it is shown with style 0 and
                // setIdle(false) so a recycled view does not keep another row's state.
                if (item.isFollow) {
                    button.setButtonVisibility(View.GONE)
                } else {
                    button.setButtonVisibility(View.VISIBLE)
                    button.setStyle(0)
                    button.setIdle(false)
                }
                // The click handler passes isRepo as false, which goes into the follow statistics.
                val showButton = button.getButton() as Button?
                showButton?.setOnClickListener { followUser(item, holder.itemView, button, false) }
            }
        } else {
            val firstLevelCommentType = CommentType.FIRST_LEVEL_COMMENT.itemType
            val secondLevelCommentType = CommentType.SECOND_LEVEL_COMMENT.itemType
            val secondLevelCommentReplyType = CommentType.SECOND_LEVEL_COMMENT_REPLY.itemType
            if (holder != null &&
                (type == firstLevelCommentType || type == secondLevelCommentType || type == secondLevelCommentReplyType)
            ) {
                if (item != null) {
                    val avatar = holder.getView<ImageView>(R.id.iv_avatar)
                    ImageLoaderHelper.loadImageForFragment(fragment, avatar, item.icon, item.userId)
                    AvatarUtil.bindAvatar(holder.getView<ImageView>(R.id.iv_rank_img), item.topicWidgetUrl, item.userRank)
                    LevelBadgeUtils.showSmallLevel(holder.getView(R.id.iv_level), item.level)
                    holder.setText2(R.id.tv_name, item.userName)
                    // Image comments hide the text view and show the gif view; the else branch
                    // reverses both so recycled rows never show both.
                    if (item.hasImageInfo()) {
                        holder.setVisible(R.id.tv_text, false)
                        holder.setVisible(R.id.iv_gif, true)
                        val ivGif = holder.getView<ImageView>(R.id.iv_gif)
                        val params = ivGif.layoutParams
                        val img = item.imageInfo
                        val imgH = img?.imgHeight ?: 0
                        val imgW = img?.imgWidth ?: 0
                        // A missing or zero dimension falls back to wrap content, which also
                        // avoids dividing by a zero height below.
                        if (imgH == 0 || imgW == 0) {
                            params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            val imgHeight =
                                mContext.resources.getDimensionPixelOffset(
                                    R.dimen.comment_gif_height,
                                )
                            // Keeps the aspect ratio at a fixed height; for example, a 400x200
                            // image with a 150px height dimension gets 400 / 200 * 150 = 300px
                            // width.
                            params?.width = (imgW.toFloat() / imgH * imgHeight).toInt()
                            params?.height = imgHeight
                        }
                        ivGif.layoutParams = params
                        ImageLoadUtils.loadHDGif(
                            fragment,
                            ivGif,
                            img?.imgUrl,
                            mContext.resources.getDimensionPixelOffset(R.dimen.comment_gif_corner),
                        )
                        // The gif branch removes the bubble background and the text branch sets
                        // bg_comment, so a recycled row always gets the background that matches
                        // its content.
                        holder.getView<RelativeLayout>(R.id.rl_content)?.background = null
                    } else {
                        holder.setVisible(R.id.tv_text, true)
                        holder.setVisible(R.id.iv_gif, false)

                        // A comment with no documents shows the unsupported-content string instead
                        // of spans.
                        if (item.documents.isEmpty()) {
                            holder.getView<TextView>(R.id.tv_text)?.text =
                                mContext.resources.getText(R.string.comment_not_support_text)
                        } else {
                            // normalizeAtLabels returns the display text together with the at list
                            // matched to it. Mention spans are applied first, and then one
                            // clickable span covering the whole text.
                            val (text, atList) =
                                AtSpanHelper.normalizeAtLabels(
                                    item.documents,
                                    item.atList,
                                )
                            val entity = SpannableStringBuilder(text)
                            if (AtSpanHelper.isAtStyle2(text, atList)) {
                                val color =
                                    ResourcesCompat.getColor(
                                        NewsApplication.getContext().resources,
                                        R.color.video_tag_color,
                                        null,
                                    )
                                AtSpanHelper.applyAtSpans(entity, atList, color, false) { onAtLabelClick() }
                            }

                            // The span captures layoutPosition at bind time and routes taps to
                            // notifyItemClick, which forwards them to the list fragment.
                            entity.setSpan(
                                CommentClickableSpan(
                                    item,
                                    holder.layoutPosition,
                                ) { v, c, pos -> notifyItemClick(v, c, pos) },
                                0,
                                entity.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                            )
                            holder.getView<TextView>(R.id.tv_text)?.text = entity
                            holder.getView<TextView>(R.id.tv_text)?.setOnTouchListener(SpanTouchListener())
                        }
                        holder.getView<RelativeLayout>(R.id.rl_content)?.setBackgroundResource(R.drawable.bg_comment)
                    }
                    // createTime is passed to Date, so it is read as epoch milliseconds.
                    holder.setText2(
                        R.id.tv_time,
                        DateUtils2.formatRelativeTime(mContext, Date(item.createTime)),
                    )
                    updateLikeState(holder, item)
                    updateReplyState(holder, item)
                    // Marks the commenter as the video's own user; the reply branch below reserves
                    // 18dp for this same condition.
                    holder.setVisible(R.id.iv_self, item.videoUserId == item.userId)
                    // First-level rows with a top or featured medal widen the name block's end
                    // margin to 40dp to leave room for the medal, and otherwise use 5dp; the
                    // layout must use RelativeLayout params for the cast.
                    if (holder.itemViewType == CommentType.FIRST_LEVEL_COMMENT.itemType) {
                        holder.setVisible(R.id.iv_top_medal, item.isTop || item.isFeatured)
                        val params = holder.getView<LinearLayout>(R.id.ll_name).layoutParams
                        (params as RelativeLayout.LayoutParams).marginEnd =
                            if (item.isTop || item.isFeatured) {
                                DisplayUtils.dpToPx(
                                    mContext,
                                    40,
                                )
                            } else {
                                DisplayUtils.dpToPx(mContext, 5)
                            }
                    } else if (holder.itemViewType == CommentType.SECOND_LEVEL_COMMENT_REPLY.itemType) {
                        // Space taken by the author marker, subtracted from maxTextWidth before
                        // the width test.
                        val translateWidth =
                            if (item.videoUserId ==
                                item.userId
                            ) {
                                DisplayUtils.dpToPx(mContext, 18)
                            } else {
                                0
                            }
                        val tvName = holder.getView<TextView>(R.id.tv_name)
                        // A fresh Paint at the name view's text size measures both names as they
                        // would render.
                        val paint = Paint()
                        paint.textSize = tvName.textSize
                        val measureWidth = paint.measureText(item.userName + item.sourceUser?.name)
                        // Uses the long layout when the user name has 30 or more characters, the
                        // replied-to name has more than 30, or both names measured together reach
                        // the budget. Example: 588px budget minus 54px marker gives 534px, so a
                        // 540px measurement picks the long views.
                        val isLong =
                            if (item.userName.length < 30) {
                                val isReplyLong = (item.sourceUser?.name?.length ?: 0) > 30
                                isReplyLong || (measureWidth >= maxTextWidth - translateWidth)
                            } else {
                                true
                            }
                        holder.setVisible(R.id.tv_reply_name, !isLong)
                        holder.setVisible(R.id.iv_arrow, !isLong)
                        holder.setVisible(R.id.tv_reply_name_long, isLong)
                        holder.setVisible(R.id.iv_arrow_long, isLong)
                        // Only the visible variant gets the replied-to name, while both get click
                        // listeners so either layout can be tapped.
                        if (!isLong) {
                            holder.setText2(R.id.tv_reply_name, item.sourceUser?.name)
                        } else {
                            holder.setText2(R.id.tv_reply_name_long, item.sourceUser?.name)
                        }
                        holder.addOnClickListener(R.id.tv_reply_name)
                        holder.addOnClickListener(R.id.tv_reply_name_long)
                    }
                    // These child clicks are registered for every comment row type handled by this
                    // branch.
                    holder.addOnClickListener(R.id.tv_like)
                    holder.addOnClickListener(R.id.tv_name)
                    holder.addOnClickListener(R.id.iv_avatar)
                    holder.addOnClickListener(R.id.tv_reply)
                    boundItemIds.add(item.commentId)
                }
            } else if (holder != null && type == CommentType.SECOND_LEVEL_COMMENT_OPERATE.itemType) {
                if (item != null) {
                    // count is both the plural selector and the format argument, and the row hides
                    // its text when count is zero or negative.
                    val count = item.count
                    holder.setText2(
                        R.id.tv_more,
                        mContext.resources.getQuantityString(
                            R.plurals.video_see_all_replies,
                            count,
                            count,
                        ),
                    )
                    holder.setVisible(R.id.tv_more, item.count > 0)
                    holder.addOnClickListener(R.id.tv_more)
                }
            } else if (holder != null && type == CommentType.AD_COMMENT.itemType && item != null) {
                // Nothing is shown unless the item carries adInfo, the fragment is attached to an
                // activity and that activity yields a load manager.
                item.adInfo?.also {
                    val adLoadManager = fragment.activity?.let { activity -> CommonUtils.getNativeAdLoadManager(activity) }
                    if (adLoadManager != null) {
                        adLoadManager.showAd(
                            holder.getView<ViewGroup>(R.id.ad_container_layout),
                            "comment_native",
                            it,
                        )
                        // An impression is reported only when the ad's position differs from the
                        // last bound ad, so rebinding the same slot is not counted twice.
                        if (it.position != lastAdPosition) {
                            AdTracker.reportAdImpression("comment_native", "")
                        }
                        lastAdPosition = it.position
                        // Records the news item's docId, or an empty string when there is no news
                        // item.
                        AdPreferences.setInsertDocId(newsItem?.docId ?: "")
                        val ivClose = holder.getView<TextView>(R.id.ad_close)
                        // layoutPosition is read when the close button is tapped, not when the row
                        // is bound, so the row's current position is removed.
                        ivClose?.setOnClickListener { remove(holder.layoutPosition) }
                    }
                }
            }
        }
        // An empty commentId never matches, so a blank highlightId highlights nothing.
        if (item?.commentId?.isNotEmpty() == true &&
            item.commentId == highlightId &&
            holder != null
        ) {
            val highlight = mContext.resources.getDrawable(R.drawable.comment_high_light_bg)
            holder.itemView.background = highlight
            if (highlight is TransitionDrawable) {
                // Fades the highlight over 2000 ms when the drawable is a transition; otherwise it
                // is set as a static background.
                highlight.startTransition(2000)
            }
            highlightId = null
        }
    }

    /**
     * Sets the count text, the liked or normal left drawable and the selected state together, so
     * both the full bind and the "like" payload refresh leave the view consistent.
     */
    private fun updateLikeState(
        holder: BaseQuickViewHolder?,
        item: CommentItem,
    ) {
        holder?.setText2(R.id.tv_like, item.likeCount.toString())
        if (item.isLiked) {
            val dLike = mContext.resources.getDrawable(R.drawable.comment_like_selected)
            holder?.getView<TextView>(R.id.tv_like)?.setCompoundDrawablesWithIntrinsicBounds(
                dLike,
                null,
                null,
                null,
            )
            holder?.getView<TextView>(R.id.tv_like)?.isSelected = true
        } else {
            val dLike = mContext.resources.getDrawable(R.drawable.comment_like_normal)
            holder?.getView<TextView>(R.id.tv_like)?.setCompoundDrawablesWithIntrinsicBounds(
                dLike,
                null,
                null,
                null,
            )
            holder?.getView<TextView>(R.id.tv_like)?.isSelected = false
        }
    }

    /**
     * Only the reply count is refreshed; no payload path calls this.
     */
    private fun updateReplyState(
        holder: BaseQuickViewHolder?,
        item: CommentItem,
    ) {
        holder?.setText2(R.id.tv_reply, item.replyCount.toString())
    }

    // Fills the text of the user's own comment with tag, at and collage spans and shows its effect tags.
    private fun updateContent(
        tags: TagsView,
        tvText: TextView,
        item: CommentItem,
        layoutPosition: Int,
    ) {
        val (text, atList) = AtSpanHelper.normalizeAtLabels(item.documents, item.atList)
        val tagAndTitleInfo = item.tagInfo?.tagAndTitleInfo
        val isAtStyle = AtSpanHelper.isAtStyle2(text, atList)
        val builder = SpannableStringBuilder(text)
        val collageName = item.collageName
        val color = ResourcesCompat.getColor(NewsApplication.getContext().resources, R.color.video_tag_color, null)
        // Without title tags, a comment with neither text nor a collage name hides the text view.
        // Otherwise mention spans, the collage span and the whole-text click span are applied in
        // that order.
        if (tagAndTitleInfo?.tagInTitleList.isNullOrEmpty()) {
            if (TextUtils.isEmpty(text) && collageName.isNullOrEmpty()) {
                tvText.visibility = View.GONE
            } else {
                tvText.visibility = View.VISIBLE
                if (isAtStyle) {
                    AtSpanHelper.applyAtSpans(
                        builder,
                        atList,
                        ResourcesCompat.getColor(
                            NewsApplication.getContext().resources,
                            R.color.video_tag_color,
                            null,
                        ),
                        false,
                    ) { onAtLabelClick() }
                }
                // The collage span's click callback passes the tag and id to reportCollageTag.
                CollageUtils.applyCollageSpan(collageName, item.collageId, color, false, builder) { tag, id ->
                    reportCollageTag(tag, id)
                }
                builder.setSpan(
                    CommentClickableSpan(item, layoutPosition) { v, c, pos -> notifyItemClick(v, c, pos) },
                    0,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
                tvText.text = builder
                tvText.setOnTouchListener(SpanTouchListener())
            }
        } else {
            tvText.visibility = View.VISIBLE
            // Each title tag is spanned from start to start plus the name length; these offsets
            // must lie inside the normalized text or setSpan throws.
            tagAndTitleInfo?.tagInTitleList?.forEach { tagInTitle ->
                val tagName = tagInTitle.name
                val start = tagInTitle.start
                val tagColor = mContext.resources.getColor(R.color.video_tag_color)
                builder.setSpan(
                    TitleTagSpan(tagName, tagColor, this, item, builder),
                    start,
                    tagName.length + start,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
            // In this branch, mention and collage spans go over the title tag spans, and the
            // whole-text click span is still added last.
            if (isAtStyle) {
                AtSpanHelper.applyAtSpans(builder, atList, color, false) { onAtLabelClick() }
            }
            CollageUtils.applyCollageSpan(collageName, item.collageId, color, false, builder) { tag, id ->
                reportCollageTag(tag, id)
            }
            builder.setSpan(
                CommentClickableSpan(item, layoutPosition) { v, c, pos -> notifyItemClick(v, c, pos) },
                0,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            tvText.text = builder
            tvText.setOnTouchListener(SpanTouchListener())
        }
        // Effect tags are shown or hidden independently of which text branch ran above.
        if (!tagAndTitleInfo?.effectTagInfoList.isNullOrEmpty()) {
            tags.setItems(tagAndTitleInfo?.effectTagInfoList ?: ArrayList())
            tags.setItemClickListener(EffectTagClickListener(item))
            tags.visibility = View.VISIBLE
        } else {
            tags.visibility = View.GONE
        }
    }

    /**
     * The two-argument call goes to the base adapter's registration, not back to this overload.
     */
    private fun addItemType(type: CommentType) {
        this.addItemType(type.itemType, type.layoutRes)
    }

    /**
     * Passed as the click callback of mention spans, so tapping a mention triggers no action here.
     */
    private fun onAtLabelClick() {
        // Intentionally empty.
    }

    private fun followUser(
        item: CommentItem,
        view: View,
        feedFollowView: FollowAnimationButton,
        isRepo: Boolean,
    ) {
        // Following oneself sends no request: the code only signals follow_action, hides the
        // button and marks the item as followed.
        val fromUid = item.userId
        if (TextUtils.equals(fromUid, AccountManager2.getInstance().userId)) {
            EventBus
                .getDefault()
                .signal(
                    "follow_action",
                ).send()
            feedFollowView.setButtonVisibility(View.GONE)
            item.isFollow = true
            return
        }
        // The button is reset and the row tagged as following before the request, so a rebind
        // during the request skips this row. The fragment manager is null when the context is not
        // an AppCompatActivity.
        feedFollowView.resetButton()
        view.setTag(R.id.followingTag, true)
        FollowUtils.followUserSimpleDefaults(
            fromUid,
            mContext,
            (mContext as? AppCompatActivity)?.supportFragmentManager,
            FollowResultConsumer(isRepo, item, feedFollowView, view),
            FollowErrorConsumer(isRepo, item, feedFollowView, view),
        )
    }

    /**
     * Handles the follow response. Only code 1 counts as success; null or any other code is
     * reported as a failed click, schedules the button reset and clears the row tag.
     */
    private class FollowResultConsumer internal constructor(
        private val isRepo: Boolean,
        private val item: CommentItem,
        private val button: FollowAnimationButton,
        private val view: View,
    ) : Consumer<FollowUtils.FollowResult> {
        @Throws(Throwable::class)
        override fun accept(followResult: FollowUtils.FollowResult) {
            if (followResult.code == null || followResult.code != 1) {
                StatsReporter.reportFollowClick(
                    "comment_list",
                    0,
                    isRepo,
                    false,
                    item.userName,
                    item.userId,
                )
                button.scheduleReset()
                view.setTag(R.id.followingTag, false)
                LogRecorder.d(6, "CommentListPresenter", "follow fail")
            } else {
                StatsReporter.reportFollowClick(
                    "comment_list",
                    0,
                    isRepo,
                    true,
                    item.userName,
                    item.userId,
                )
                // On success, a UserInfo with followStatus 1 is posted on follow_action. The row
                // tag is cleared only when showDone's animation callback runs, so binding stays
                // skipped until then.
                val followInfo = UserInfo()
                followInfo.userId = item.userId
                followInfo.followStatus = 1
                EventBus
                    .getDefault()
                    .channel(
                        "follow_action",
                    ).postValue(
                        followInfo,
                    )
                button.showDone {
                    view.setTag(R.id.followingTag, false)
                }
            }
        }
    }

    /**
     * Handles a failed follow request exactly like a non-success code: it reports a failed click,
     * schedules the button reset, clears the row tag and logs.
     */
    private class FollowErrorConsumer internal constructor(
        private val isRepo: Boolean,
        private val item: CommentItem,
        private val button: FollowAnimationButton,
        private val view: View,
    ) : Consumer<Throwable?> {
        @Throws(Throwable::class)
        override fun accept(throwable: Throwable?) {
            StatsReporter.reportFollowClick(
                "comment_list",
                0,
                isRepo,
                false,
                item.userName,
                item.userId,
            )
            button.scheduleReset()
            view.setTag(R.id.followingTag, false)
            LogRecorder.d(6, "CommentListPresenter", "follow exception")
        }
    }

    /**
     * A null tag does nothing. The docId parameter goes to navigation, while click tracking uses
     * the adapter's own docId field, source and the report path from newsItem.
     */
    private fun reportCollageTag(
        tag: String?,
        docId: String?,
    ) {
        if (tag != null) {
            AppUtils.navigateToTopicDetailChannel(
                context = null,
                topicId = tag,
                topicName = null,
                docId = docId,
                type = 110,
                channel = null,
            )
            CommentEventTracker.trackClickListComment(
                "collage_tag",
                this.docId,
                "",
                source,
                AtSpanHelper.getReportPathForFollow(
                    newsItem,
                ),
            )
        }
    }

    /**
     * Only comment row types react, and only the first payload is checked. A "like" payload
     * refreshes the like views, and any other payload leaves the row unchanged.
     */
    override fun convertPayloads(
        holder: BaseQuickViewHolder?,
        item: CommentItem?,
        payloads: MutableList<Any>,
    ) {
        val type = holder?.itemViewType
        val firstLevelCommentType = CommentType.FIRST_LEVEL_COMMENT.itemType
        val secondLevelCommentType = CommentType.SECOND_LEVEL_COMMENT.itemType
        val secondLevelCommentReplyType = CommentType.SECOND_LEVEL_COMMENT_REPLY.itemType
        if (type != null && (
                type == firstLevelCommentType ||
                    type == secondLevelCommentType ||
                    type == secondLevelCommentReplyType
            )
        ) {
            if (item != null) {
                if ("like" == payloads[0].toString()) {
                    updateLikeState(holder, item)
                }
            }
        }
    }

    /**
     * The local copy lets the fragment field be smart-cast. Clicks reach listState only when the
     * fragment is a CommentListFragment with a non-null listState.
     */
    private fun notifyItemClick(
        v: View,
        item: CommentItem,
        position: Int,
    ) {
        val fragment = fragment
        if (fragment is CommentListFragment) {
            fragment.listState?.onContentClick(v, item)
        }
    }
}
