package app.comment

import com.funnypuri.client.R

/**
 * The kinds of rows in a comment list, each with its view type and row layout. The type is kept
 * in CommentItem.itemType and chosen by the list parsers.
 */
enum class CommentItemType(@JvmField val value: Int, val layoutId: Int) {
    SELF_COMMENT(1, R.layout.social_comment_item),
    FIRST_LEVEL_COMMENT(2, R.layout.social_comment_item),
    SECOND_LEVEL_COMMENT(3, R.layout.social_comment_item),
    SECOND_LEVEL_COMMENT_OPERATE(4, R.layout.social_comment_item_more),
    SECOND_LEVEL_COMMENT_REPLY(5, R.layout.social_comment_item),
    AD_COMMENT(6, R.layout.social_comment_item_ad);

    val viewType: Int
        get() = value

    val itemType: Int
        get() = value

    val layoutRes: Int
        get() = layoutId

    fun getType(): Int = value
}
