package app.feed.follow

import app.follow.Action

/**
 * Runs when the comment dialog opened from a video's title closes: the model adds the item's own
 * entry to its comment list (addCommentItem).
 */
class TitleCommentCallback(private val model: CommentItemModel) : Action {
    override fun execute() {
        model.addCommentItem()
    }
}
