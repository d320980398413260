/*
 * Binds a mixed comment list into rows: the viewer's own comment, first- and second-level
 * comments, reply rows, a "see all replies" row and native ad rows, with each view type mapped to
 * its layout at construction. Full binding runs through convert, which switches on the row's view
 * type and then applies a one-shot highlight. Partial rebinding through convertPayloads refreshes
 * only the like state. Comment text becomes a SpannableStringBuilder carrying tag, @-mention and
 * topic spans, under one whole-text click span that forwards taps to the owning
 * CommentListFragment. Follow buttons made while binding are observers of the given Lifecycle, and
 * a follow in flight is marked on the row view so rebinding leaves that row alone.
 */
package app.comment.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.TransitionDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.account.AccountManager2
import app.ad.nativead.AdSettings
import app.ad.tracking.AdReporter
import app.comment.CommentItemType
import app.comment.CommentListFragment
import app.comment.track.CommentEventTracker as CommentReporter
import app.comment.span.CommentClickSpan
import app.follow.anim.FollowThemeHelper as FollowButtonHelper
import common.core.event.EventBus
import app.follow.diff.MultiItemAdapter as BaseCommentAdapter
import app.follow.FollowUtils
import io.reactivex.functions.Consumer
import app.image.ImageLoader
import app.common.util.DisplayUtils as ScreenUtils
import app.router.DeepLinkRouter
import app.util.AvatarUtils
import app.util.CoroutineUtils
import app.util.ImageLoadUtils
import app.util.DateUtils2
import app.util.SpanTouchListener
import app.util3.AppUtils
import app.video.slide.VideoDescHelper
import at.span.AtTextHelper
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.comment.data.CommentItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.TagsView
import com.alnevia.view.FollowAnimationButton
import com.alnevia.view.adapter.BaseQuickViewHolder
import user.level.LevelIconUtils
import java.util.Date
import java.util.WeakHashMap

class CommentListAdapter(fragment: Fragment, context: Context, lifecycle: Lifecycle,
                         commentList: MutableList<CommentItem>, var sourceName: String?, var zalsaViaItem: ZalsaViaItem?) : BaseCommentAdapter<CommentItem, BaseQuickViewHolder>(context, commentList) {

    /**
     * Kept for image loading tied to the fragment and for routing comment taps; taps reach a
     * listener only when this is a CommentListFragment.
     */
    private var fragment: Fragment = fragment
    /**
     * Each follow button made in convertI is added to this lifecycle as an observer, and the one
     * it replaces on the same row view is removed first.
     */
    private var lifecycle: Lifecycle = lifecycle
    /**
     * Comment to flash once; convertI clears it after the first matching bind, so later rebinds of
     * that row don't replay the transition.
     */
    var highlightCommentId: String? = null
    var pageSource: String? = null
    /**
     * Pixel budget for the reply row's two names: screen width minus 164dp. If dp2px(164f) returns
     * 492 on a 1080-pixel screen, this is 588.
     */
    val contentWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(164f)
    /**
     * Ids of comment rows bound so far. Being a set, rebinding the same comment adds nothing. Only
     * first-level, second-level and reply rows add to it.
     */
    val exposedCommentIds = mutableSetOf<String>()
    /**
     * Position of the last ad bound. It starts at -1 so the first ad always counts as new.
     */
    private var lastAdId = -1
    /**
     * Row view to the follow button last made for it. The weak keys don't keep recycled row views
     * alive.
     */
    private val followButtons = WeakHashMap<View, FollowAnimationButton>()

    /**
     * Registers all six view types before any row can be bound, because convertI matches rows on
     * these view type values.
     */
    init {
        AppMethodBeat.i(49024);
        registerItemType(CommentItemType.SELF_COMMENT)
        registerItemType(CommentItemType.FIRST_LEVEL_COMMENT)
        registerItemType(CommentItemType.SECOND_LEVEL_COMMENT)
        registerItemType(CommentItemType.SECOND_LEVEL_COMMENT_OPERATE)
        registerItemType(CommentItemType.SECOND_LEVEL_COMMENT_REPLY)
        registerItemType(CommentItemType.AD_COMMENT)
        AppMethodBeat.o(49024);
    }

    /**
     * Ties a view type to its layout resource in the base adapter.
     */
    private fun registerItemType(typeInfo: CommentItemType) {
        AppMethodBeat.i(49126);
        addItemType(typeInfo.viewType, typeInfo.layoutId)
        AppMethodBeat.o(49126);
    }

    /**
     * Binds no data. It either handles the viewer following themself locally or starts a follow
     * request whose outcome goes to the two handlers created here.
     */
    fun onFollowClick(itemData: CommentItem, followButton: View, followBtn: FollowAnimationButton, isSelf: Boolean) {
        AppMethodBeat.i(49137);
        // The comment's author is the signed-in user, so no request is sent. The code posts a
        // follow_action event, hides the button and marks the item as followed.
        if(TextUtils.equals(itemData.userId, AccountManager2.getInstance().getUserId())){
            EventBus.getInstance().with<Any>("follow_action").post()
            followBtn.setButtonVisibility(View.GONE)
            itemData.following = true
            // Closes the trace bracket before the early return so it stays balanced.
            AppMethodBeat.o(49137);
            return
        }

        followBtn.resetButton()
        // Marks the row view as having a follow in progress. While this tag is true, convertI
        // skips rebinding a SELF_COMMENT row, which keeps the animating button from being
        // replaced.
        followButton.setTag(R.id.followingTag, true)
        val handleFollowSuccess = FollowSuccessHandler(isSelf, itemData, followBtn, followButton)
        val handleFollowError = FollowErrorHandler(isSelf, itemData, followBtn, followButton)
        // The fragment manager is passed only when the context is an AppCompatActivity; otherwise
        // null is passed.
        FollowUtils.followUserSimple(
            itemData.userId, mContext,
            (mContext as? AppCompatActivity)?.supportFragmentManager,
            handleFollowSuccess as Consumer<FollowUtils.FollowResult>,
            handleFollowError as Consumer<Throwable>,
        )
        AppMethodBeat.o(49137);
    }


    /**
     * Shared by full binding and the like payload path, so both paths show the same count and
     * icon.
     */
    private fun bindLikeState(helper: BaseQuickViewHolder, item: CommentItem) {
        AppMethodBeat.i(49105);
        //点赞
        helper.setText(R.id.tv_like, item.likeCount.toString())
        //已点赞状态,未点赞状态
        if (item.liked) {
            var  selectedDrawable = mContext.resources.getDrawable(R.drawable.comment_like_selected)
            helper.getView<TextView>(R.id.tv_like).setCompoundDrawablesWithIntrinsicBounds(selectedDrawable,null, null, null)
            // isSelected tracks liked so selector-based styling on the TextView matches the icon
            // set just above.
            helper.getView<TextView>(R.id.tv_like).isSelected = true

        } else {
            var  normalDrawable = mContext.resources.getDrawable(R.drawable.comment_like_normal)
            helper.getView<TextView>(R.id.tv_like).setCompoundDrawablesWithIntrinsicBounds(normalDrawable,null, null, null)
            helper.getView<TextView>(R.id.tv_like).isSelected = false
        }
        AppMethodBeat.o(49105);
    }

    /**
     * Does nothing when tagName is null. Otherwise it opens the tag page for that tag with the
     * given source id, then reports a collage_tag event with this adapter's page source, source
     * name and the path taken from zalsaViaItem.
     */
    internal fun reportTagClick(tagName: String?, sourceId: String?) {
        AppMethodBeat.i(49123);
        tagName?.let {
            DeepLinkRouter.openTagPage(
                null,
                it,
                null,
                sourceId,
                110,
                null,
            )
            CommentReporter.reportEvent(
                "collage_tag",
                pageSource,
                "",
                sourceName,
                AtTextHelper.getFollowReportPath(zalsaViaItem)
            )
        }
        AppMethodBeat.o(49123);
    }

    /**
     * Passed as the callback to the @-mention and topic span helpers. Its body only opens and
     * closes a trace bracket.
     */
    internal fun onItemRecycled() {
        AppMethodBeat.i(49176);
        AppMethodBeat.o(49176);
    }

    /**
     * Called from the whole-text CommentClickSpan. Only a CommentListFragment host with a non-null
     * listener gets the tapped comment.
     */
    internal fun dispatchItemClick(view: View, itemData: CommentItem, position : Int) {
        AppMethodBeat.i(49140);
        (fragment as? CommentListFragment)?.let {
            AppMethodBeat.i(48988);
            it.listener?.onCommentTap(itemData)
            AppMethodBeat.o(48988);
        }
        AppMethodBeat.o(49140);
    }

    /**
     * Entry point for full binding; the work happens in convertI.
     */
    override fun convert(helper: BaseQuickViewHolder?, item: CommentItem?) {
        AppMethodBeat.i(49169);
        convertI(helper, item)
        AppMethodBeat.o(49169);
    }
    /**
     * Rows are recycled, so each branch sets visibility, text and background in both of its cases;
     * otherwise a row would keep state left by the item bound before it.
     */
    private fun convertI(helper: BaseQuickViewHolder?, item: CommentItem?) {
        AppMethodBeat.i(49083);
        if (helper != null) {
            when (helper.itemViewType) {
                CommentItemType.SELF_COMMENT.viewType -> {
                    // A row whose follow request is still pending is left untouched until the
                    // follow tag stops being true.
                    if (item != null && helper.itemView.getTag(R.id.followingTag) != true) {
                        ImageLoader.loadImage(fragment, helper.getView<ImageView>(R.id.iv_avatar), item.avatar, item.userId)
                        AvatarUtils.bindAvatar(helper.getView<ImageView>(R.id.iv_rank_img), item.rankInfo, item.rankType)
                        LevelIconUtils.setSmallLevelIcon(helper.getView<ImageView>(R.id.iv_level), item.level)
                        helper.setText(R.id.tv_name, item.userName)
                        val tagsView = helper.getView<TagsView>(R.id.tags)
                        val textView = helper.getView<TextView>(R.id.tv_text)
                        val layoutPosition = helper.layoutPosition

                        AppMethodBeat.i(49118);
                        // stripAtLabels returns the text to display and the @-mention data that
                        // matches it. All spans below use offsets into this returned text, not
                        // into item.content.
                        val (text, atInfo) = AtTextHelper.stripAtLabels(item.content, item.atInfo)
                        val tagAndTitleInfo = item.getTagInfo()?.tagAndTitleInfo
                        val isAtStyle = AtTextHelper.isAtStyle2(text, atInfo)
                        val spannableText = SpannableStringBuilder(text)
                        val linkText = item.linkText
                        val tagColor = ResourcesCompat.getColor(NewsApplication.getInstance().resources, R.color.video_tag_color, null)
                        // With no tags in the title, the text view is hidden only when both the
                        // body and the link text are empty. With tags, it is always shown and each
                        // tag gets a clickable span.
                        if (tagAndTitleInfo?.tagsInTitle.isNullOrEmpty()) {
                            if (TextUtils.isEmpty(text) && linkText.isNullOrEmpty()) {
                                textView.visibility = View.GONE
                            } else {
                                textView.visibility = View.VISIBLE
                                if (isAtStyle) {
                                    AtTextHelper.applyAtSpans(spannableText, atInfo, ResourcesCompat.getColor(NewsApplication.getInstance().resources, R.color.video_tag_color, null), false) { onItemRecycled() }
                                }
                                VideoDescHelper.appendTopicSpans(linkText, item.linkInfo, tagColor, false, spannableText) { onItemRecycled() }
                                // Set after the topic spans so spannableText.length is read after
                                // they are added. INCLUSIVE_EXCLUSIVE lets the span grow if text
                                // is inserted at its start but not at its end.
                                spannableText.setSpan(CommentClickSpan(item, layoutPosition, {view, commentItem, position -> dispatchItemClick(view, commentItem, position)}), 0, spannableText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                textView.text = spannableText
                                textView.setOnTouchListener(SpanTouchListener())
                            }
                        } else {
                            textView.visibility = View.VISIBLE
                            // Each tag spans from startPosition for the tag's length; a tag "cats"
                            // at startPosition 6 covers 6 to 10.
                            tagAndTitleInfo?.tagsInTitle?.forEach { titleTag ->
                                val tagName = titleTag.tag
                                val start = titleTag.startPosition
                                val color = mContext.resources.getColor(R.color.video_tag_color)
                                spannableText.setSpan(TagClickableSpan(tagName, item, this, color), start, tagName.length + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            if (isAtStyle) {
                                AtTextHelper.applyAtSpans(spannableText, atInfo, tagColor, false) { onItemRecycled() }
                            }
                            VideoDescHelper.appendTopicSpans(linkText, item.linkInfo, tagColor, false, spannableText) { onItemRecycled() }
                            spannableText.setSpan(CommentClickSpan(item, layoutPosition, {view, commentItem, position -> dispatchItemClick(view, commentItem, position)}), 0, spannableText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            textView.text = spannableText
                            textView.setOnTouchListener(SpanTouchListener())
                        }
                        // Effect tags get their own TagsView with a click listener for the item;
                        // the view is hidden when there are none.
                        if (!tagAndTitleInfo?.effectTagInfoList.isNullOrEmpty()) {
                            tagsView.setItems(tagAndTitleInfo?.effectTagInfoList ?: ArrayList())
                            tagsView.setItemClickListener(EffectTagClickListener(item))
                            tagsView.visibility = View.VISIBLE
                        } else {
                            tagsView.visibility = View.GONE
                        }
                        AppMethodBeat.o(49118);

                        // The music label is hidden, yet its click is still registered along with
                        // the name and avatar clicks.
                        helper.setVisible(R.id.tv_music, false)
                        helper.addOnClickListener(R.id.tv_music)
                        helper.addOnClickListener(R.id.tv_name)
                        helper.addOnClickListener(R.id.iv_avatar)
                        val itemView = helper.itemView
                        // A new button is made on every bind. Storing it in followButtons returns
                        // the previous button for this row view, which is removed as a lifecycle
                        // observer before the new one is added, so each row view keeps one
                        // registered observer.
                        val followButton = FollowAnimationButton(itemView, 0, R.dimen.anim_comment_follow_btn_padding_end, 0, 10)
                        AppMethodBeat.i(52261);
                        followButtons.put(itemView, followButton)?.let { lifecycle.removeObserver(it) }
                        lifecycle.addObserver(followButton)
                        AppMethodBeat.o(52261);
                        FollowButtonHelper.applyAnimationButtonStyle(followButton)
                        // An unfollowed author shows the button in its idle state; a followed
                        // author hides it.
                        if (!item.following) {
                            followButton.setButtonVisibility(View.VISIBLE)
                            followButton.icon?.visibility = View.VISIBLE
                            followButton.setIdle(true)
                        } else {
                            followButton.setButtonVisibility(View.GONE)
                        }
                        // isSelf is true here; the row's itemView is passed as the view that
                        // carries the follow tag.
                        followButton.getButton()?.setOnClickListener {
                            onFollowClick(item, helper.itemView, followButton, true)
                        }
                    }
                }

                // These three types share avatar, name, body or GIF, time, like and reply binding.
                // Medal and reply-name layout then split on the exact type.
                CommentItemType.FIRST_LEVEL_COMMENT.viewType,
                CommentItemType.SECOND_LEVEL_COMMENT.viewType, CommentItemType.SECOND_LEVEL_COMMENT_REPLY.viewType -> {
                    if (item != null) {
                        ImageLoader.loadImage(fragment, helper.getView<ImageView>(R.id.iv_avatar), item.avatar,item.userId)
                        AvatarUtils.bindAvatar(helper.getView<ImageView>(R.id.iv_rank_img), item.rankInfo, item.rankType)
                        LevelIconUtils.setSmallLevelIcon(helper.getView<ImageView>(R.id.iv_level), item.level)
                        helper.setText(R.id.tv_name, item.userName)
                        if (item.isGif()) {
                            helper.setVisible(R.id.tv_text, false)
                            helper.setVisible(R.id.iv_gif, true)
                            val gifView = helper.getView<ImageView>(R.id.iv_gif)
                            val layoutPrams = gifView.layoutParams
                            val width = item.gifItem?.imgWidth?:0
                            val height = item.gifItem?.imgHeight?:0
                            // A missing or zero dimension falls back to wrap_content. Otherwise
                            // the height is fixed at comment_gif_height and the width scales with
                            // the aspect ratio: a 400x200 GIF with a 300-pixel height gets a width
                            // of 600.
                            if (height == 0 || width == 0) {
                                layoutPrams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                layoutPrams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                val normalicon = mContext.resources.getDimensionPixelOffset(R.dimen.comment_gif_height)
                                val normalWidth = width.toFloat() / height.toFloat() * normalicon
                                layoutPrams.width = normalWidth.toInt()
                                layoutPrams.height = normalicon
                            }
                            gifView.layoutParams = layoutPrams
                            val url = item.gifItem?.imgUrl
                            val padding = mContext.resources.getDimensionPixelOffset(R.dimen.comment_gif_corner)
                            ImageLoadUtils.loadImageWithTransform(gifView, url, 0, padding, true, true)
                            // GIF rows drop the bubble background; the text branch puts bg_comment
                            // back, so a recycled row gets the right one.
                            helper.getView<RelativeLayout>(R.id.rl_content).background = null
                        } else {
                            helper.setVisible(R.id.tv_text, true)
                            helper.setVisible(R.id.iv_gif, false)
                            // Empty content shows a placeholder string in place of the body.
                            if (item.content.isEmpty()) {
                                helper.getView<TextView>(R.id.tv_text).text = mContext.resources.getText(R.string.comment_not_support_text)
                            } else {
                                val (text, atInfo) = AtTextHelper.stripAtLabels(item.content, item.atInfo)
                                val spannableText = SpannableStringBuilder(text)
                                if (AtTextHelper.isAtStyle2(text, atInfo)) {
                                    AtTextHelper.applyAtSpans(spannableText, atInfo, ResourcesCompat.getColor(NewsApplication.getInstance().resources, R.color.video_tag_color, null), false) { onItemRecycled() }
                                }
                                spannableText.setSpan(CommentClickSpan(item, helper.layoutPosition, {view, commentItem, position -> dispatchItemClick(view, commentItem, position)}), 0, spannableText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                helper.getView<TextView>(R.id.tv_text).text = spannableText
                                helper.getView<TextView>(R.id.tv_text).setOnTouchListener(SpanTouchListener())
                            }
                            helper.getView<RelativeLayout>(R.id.rl_content).setBackgroundResource(R.drawable.bg_comment)
                        }
                        val timestamp = item.createTime
                        helper.setText(R.id.tv_time, DateUtils2.INSTANCE.formatRelativeTime(mContext, Date(timestamp)))
                        bindLikeState(helper, item);

                        // 回复
                        AppMethodBeat.i(49110);
                        helper.setText(R.id.tv_reply, item.replyCount.toString())
                        AppMethodBeat.o(49110);

                        // Shows the self badge when the commenter's id matches the item's
                        // authorId.
                        helper.setVisible(R.id.iv_self, item.authorId == item.userId)

                        // medal
                        if (helper.itemViewType == CommentItemType.FIRST_LEVEL_COMMENT.viewType) {
                            // Top or hot comments show the medal, and the name row's end margin
                            // grows from 5dp to 40dp to leave room for it.
                            helper.setVisible(R.id.iv_top_medal, item.isTop || item.isHot)
                            val llName = helper.getView<LinearLayout>(R.id.ll_name).layoutParams as RelativeLayout.LayoutParams
                            llName.marginEnd = ScreenUtils.dp2px(if(item.isTop || item.isHot) 40f else 5f)
                        } else if(helper.itemViewType == CommentItemType.SECOND_LEVEL_COMMENT_REPLY.viewType) {
                            // Room for the self badge is taken off the width budget only when it
                            // is shown: 18dp, or 0.
                            val iconWidth = if(item.authorId == item.userId) ScreenUtils.dp2px(18f) else 0

                            val textView = helper.getView<TextView>(R.id.tv_name)

                            val paint = Paint()
                            // 设置字体大小
                            paint.textSize = textView.textSize
                            // 获取文本的宽度
                            val textWidth = paint.measureText(item.userName + item.sourceUser?.name)
                            // The long layout is used if the commenter's name has 30 or more
                            // characters, the replied-to name has more than 30, or both names
                            // together measure at least contentWidth minus iconWidth. With a
                            // budget of 588 and a badge of 54 pixels, names measuring 540 pixels
                            // choose the long layout.
                            val isLong = if(item.userName.length >= 30 || (item.sourceUser?.name?.length?:0) > 30 || textWidth >= contentWidth - iconWidth) true else false
                            helper.setVisible(R.id.tv_reply_name,!isLong)
                            helper.setVisible(R.id.iv_arrow,!isLong)
                            helper.setVisible(R.id.tv_reply_name_long,isLong)
                            helper.setVisible(R.id.iv_arrow_long,isLong)
                            if(!isLong){
                                helper.setText(R.id.tv_reply_name, item.sourceUser?.name)
                            }else{
                                helper.setText(R.id.tv_reply_name_long, item.sourceUser?.name)
                            }
                            // Both reply-name views get click handling, whichever of the two is
                            // visible.
                            helper.addOnClickListener(R.id.tv_reply_name)
                            helper.addOnClickListener(R.id.tv_reply_name_long)
                        }

                        helper.addOnClickListener(R.id.tv_like)
                        helper.addOnClickListener(R.id.tv_name)
                        helper.addOnClickListener(R.id.iv_avatar)
                        helper.addOnClickListener(R.id.tv_reply)
                        // Recorded on every full bind of these types; the set ignores repeats.
                        exposedCommentIds.add(item.commentId)
                    }
                }

                // Renders only when the item has a native ad, the fragment is attached to an
                // activity and a renderer exists for that activity.
                CommentItemType.AD_COMMENT.viewType -> {
                    if (item != null) {
                        item.nativeAd?.let { ad ->
                            fragment.activity?.let{ ownerActivity ->
                                AppUtils.getNativeAdRenderer(ownerActivity)?.let { factory ->
                                    helper.getView<RelativeLayout>(R.id.ad_container_layout).let { adContainer->
                                        factory.renderAd(adContainer, "comment_native", ad)
                                        // The impression is reported only when the ad's position
                                        // differs from the last one bound. Binding positions 3, 3
                                        // and then 5 reports twice.
                                        if(ad.position != lastAdId) AdReporter.reportImpressionAdPage("comment_native", "")
                                        lastAdId = ad.position
                                        // When there is no zalsaViaItem, an empty doc id is
                                        // passed.
                                        AdSettings.setDocId(zalsaViaItem?.docId?:"")
                                        // The index is looked up when close is tapped, not at bind
                                        // time, because earlier removals can shift it. An item
                                        // already gone gives -1 and nothing is removed.
                                        helper.getView<TextView>(R.id.ad_close)?.setOnClickListener {
                                            factory.destroyAd(ad)
                                            val index = data.indexOf(item)
                                            if (index >= 0) remove(index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Shows the plural "see all replies" text with moreReplyCount as both the quantity
                // and the format argument, and hides it when the count is zero or less.
                CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.viewType -> {
                    if (item != null) {
                        helper.setText(
                            R.id.tv_more,
                            mContext.resources.getQuantityString(R.plurals.video_see_all_replies, item.moreReplyCount, item.moreReplyCount)
                        )
                        helper.setVisible(
                            R.id.tv_more,
                            item.moreReplyCount > 0
                        )
                        helper.addOnClickListener(R.id.tv_more)
                    }
                }
            }
        }
        // Runs after the type binding so the highlight background replaces any background set
        // above. The transition runs over 2000 ms only if the drawable is a TransitionDrawable.
        if(item != null && !highlightCommentId.isNullOrEmpty() && item.commentId == highlightCommentId && helper != null){
            val transitionDrawable = mContext.resources.getDrawable(R.drawable.comment_high_light_bg)
            helper.itemView.background = transitionDrawable
            if (transitionDrawable is TransitionDrawable) {
                transitionDrawable.startTransition(2000)
            }
            highlightCommentId = null
        }
        AppMethodBeat.o(49083);
    }

    /**
     * Entry point for payload rebinding; the work happens in convertPayloadsI.
     */
    override fun convertPayloads(helper: BaseQuickViewHolder?, item: CommentItem?, payloads: List<Any>) {
        AppMethodBeat.i(49172);
        convertPayloadsI(helper, item, payloads)
        AppMethodBeat.o(49172);
    }

    private fun convertPayloadsI(helper: BaseQuickViewHolder?, item: CommentItem?, payloads: List<Any>) {
        AppMethodBeat.i(49102);
        if (helper != null) {
            when (helper.itemViewType) {
                CommentItemType.FIRST_LEVEL_COMMENT.viewType, CommentItemType.SECOND_LEVEL_COMMENT.viewType, CommentItemType.SECOND_LEVEL_COMMENT_REPLY.viewType -> {
                    // Only the first payload is checked, and only the string "like" causes a
                    // rebind of the like count and icon. Other payloads and other row types leave
                    // the row unchanged.
                    if (item != null && "like" == payloads[0].toString()) {
                        bindLikeState(helper, item);
                    }
                }
            }
        }
        AppMethodBeat.o(49102);
    }

}
