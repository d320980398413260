/*
 * Renders one comment row for an auto-scrolling comment list. It inflates a fixed layout into
 * itself and fills in the avatar, rank icon, text and badges. bindComment has two cases. The
 * viewer's own comment shows a colored user name followed by topic tags and cleaned-up text. Any
 * other comment shows plain text or an image placeholder, with optional uploader and top/featured
 * markers. Each branch sets every view state the other branch changes, so the same view can be
 * bound again with a different comment. setComment binds with a fixed background level.
 */
package com.mi.globalTrendNews.comment.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.funnypuri.client.R
import com.mi.globalTrendNews.comment.data.CommentItem

import app.common.base.comment.CommentType
import app.common.base.image.AvatarLoader
import app.common.base.utils.CommentViewUtils

class ScrollCommentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Child views are resolved lazily on first use, which comes after init has inflated the layout
     * into this view.
     */
    private val ivAvatar: ImageView by lazy { findViewById<ImageView>(R.id.ivAvatar) }

    private val ivRank: ImageView by lazy { findViewById<ImageView>(R.id.ivRank) }

    private val tvText: TextView by lazy { findViewById<TextView>(R.id.tvText) }

    private val ivSelf: ImageView by lazy { findViewById<ImageView>(R.id.ivSelf) }

    private val ivTop: ImageView by lazy { findViewById<ImageView>(R.id.ivTop) }

    init {
        LayoutInflater.from(context).inflate(R.layout.scroll_comment_item, this, true)
    }

    fun bindComment(
        item: CommentItem,
        level: Int
    ) {
        AvatarLoader.loadAvatar(ivAvatar, item.icon, item.userId)
        CommentViewUtils.setRankIcon(ivRank, item.userRank)
        if (item.type == CommentType.SELF_COMMENT.type) {
            val documents = item.documents
            // Drops leading line breaks and collapses repeated ones
            val replaceContent : String? = if(documents != null) {
                val newString = buildString {
                    var lastC: Char? = null
                    for (c in documents) {
                        // For example "\n\nhi\n\n\nyo\n" becomes "hi\nyo\n": lastC is null before
                        // the first kept character, and a single trailing break is kept.
                        if(c == '\n' && (lastC == null || lastC == '\n')) {
                            continue
                        }
                        append(c)
                        lastC = c
                    }
                }
                newString
            } else {
                null
            }
            val hasTagAndTitle = CommentViewUtils.parseTagAndTitle(item.videoTagKeys, item.videoTags, replaceContent)
            // Each effect tag title is formatted with topic_name_start and followed by a space. If
            // there are no tags, this string stays empty.
            val topicContent = buildString {
                if (hasTagAndTitle.mEffectTagInfoList?.isNotEmpty() == true) {
                    for (i in hasTagAndTitle.mEffectTagInfoList?.indices!!) {
                        append(
                            tvText.context.resources.getString(
                                R.string.topic_name_start,
                                hasTagAndTitle.mEffectTagInfoList!![i].title
                            )
                        )
                        append(" ")
                    }
                }
            }
            val builder = SpannableStringBuilder()
            if (TextUtils.isEmpty(item.userName)) {
                // Without a user name no color span is applied, and null content counts as empty.
                tvText.text = topicContent + (replaceContent ?: "")
            } else {
                builder.append(item.userName)
                if (!TextUtils.isEmpty(replaceContent)) {
                    builder.append(": ")
                    builder.append(topicContent)
                    builder.append(replaceContent)
                    // The span covers the name plus the colon, so for the name "Ann" it colors
                    // indices 0 to 3, that is "Ann:".
                    builder.setSpan(
                        ForegroundColorSpan(tvText.resources.getColor(R.color.video_tag_color)),
                        0,
                        item.userName.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {

                    // With no content the row shows only the colored name, and the topic tags are
                    // not added.
                    builder.setSpan(
                        ForegroundColorSpan(tvText.resources.getColor(R.color.video_tag_color)),
                        0,
                        item.userName.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                tvText.text = builder

            }

            // These lines undo what the other branch may have set on an earlier bind: the image
            // icon, the top background and the top badge. Start and end padding are zeroed, while
            // top and bottom padding are kept.
            ivSelf.visibility = View.VISIBLE
            tvText.background = null
            tvText.setCompoundDrawables(null, null, null, null)
            tvText.setPaddingRelative(0, tvText.paddingTop, 0, tvText.paddingBottom)
            ivTop.visibility = View.GONE
        } else {
            if (item.hasImageInfo()) {
                // setCompoundDrawables draws with the drawable's own bounds, so bounds from the
                // dimension resources are set first; without them the icon would have empty
                // bounds.
                val drawableGif: Drawable =
                    context.resources.getDrawable(R.drawable.comment_scroll_gif_icon)
                val gifWidth = context.resources.getDimensionPixelSize(R.dimen.comment_scroll_gif_icon_width)
                val gifHeight = context.resources.getDimensionPixelSize(R.dimen.comment_scroll_gif_icon_height)
                drawableGif.setBounds(0, 0, gifWidth, gifHeight)
                tvText.setCompoundDrawables(drawableGif, null, null, null)
                tvText.text =
                    "\ud83d\udc48" + context.resources.getString(R.string.comment_scroll_item_gif_new)
            } else {
                tvText.setCompoundDrawables(null, null, null, null)
                tvText.text = item.documents
            }
            // The uploader marker shows only when the commenter is the video's owner.
            if (item.userId == item.videoUserId) {
                ivSelf.visibility = View.VISIBLE
            } else {
                ivSelf.visibility = View.GONE
            }

            if (item.isTop() || item.isFeatured()) {
                val drawable: Drawable =
                    context.resources.getDrawable(R.drawable.comment_auto_scroll_item_top_bg)
                // Reduces the level to 0, 1 or 2 for the background drawable, so level 7 gives 1;
                // setComment passes 2.
                drawable.level = level % 3
                tvText.background = drawable
                ivTop.visibility = View.VISIBLE
            } else {
                tvText.background = null
                ivTop.visibility = View.GONE
            }
        }
    }

    fun setComment(
        item: CommentItem
    ) {
        bindComment(item, 2)
    }
}
