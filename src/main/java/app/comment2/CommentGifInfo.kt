/*
 * Holds one page of GIF items with a more-pages flag, a next-page marker and a logo URL, all empty
 * by default.
 */
package app.comment2

import com.alnevia.comment.data.CommentGifItem

data class CommentGifInfo(
    var gifItemList: ArrayList<CommentGifItem> = ArrayList<CommentGifItem>(),
    var hasMore: Boolean = false,
    var nextFlag: String = "",
    var logoUrl: String = ""
)
