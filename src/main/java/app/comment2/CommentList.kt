/*
 * Keeps a flat, ordered list of comment rows in which each top-level comment is followed by its
 * replies and, optionally, a reply operate node. Read methods filter the rows by item type. Write
 * methods insert an ad row, splice in fetched replies, or remove a comment together with the rows
 * tied to it. Positions come from indexOf and from scanning for FIRST_LEVEL_COMMENT rows, so this
 * grouping order must hold for removal ranges and reply counters to line up.
 */
package app.comment2

import app.ads.WrappedAdInfo as AdInfo
import app.ad.nativead.AdStrategyGate
import app.comment.CommentItemType
import com.alnevia.comment.data.CommentItem
import kotlin.math.max

class CommentList : ArrayList<CommentItem>() {

    companion object {
        const val NO_POSITION = 0
    }

    /**
     * Returns a snapshot copy, so later changes to this list don't show in it.
     */
    fun getTopLevelComments(): List<CommentItem> =
        ArrayList<CommentItem>().also { res ->
            for (item in this)
                if (item.type == CommentItemType.FIRST_LEVEL_COMMENT.value) res.add(item)
        }.toList()

    /**
     * Keeps self, top-level, operate-node and ad rows in list order; other types, such as plain
     * second-level replies, are left out.
     */
    fun getDisplayComments(): List<CommentItem> = ArrayList<CommentItem>().also { res ->
        for (i in 0 until size)
            this[i].run {
                if (type == CommentItemType.SELF_COMMENT.value
                    || type == CommentItemType.FIRST_LEVEL_COMMENT.value
                    || type == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.value
                    || type == CommentItemType.AD_COMMENT.value
                ) res.add(this)
            }
    }

    /**
     * The target slot is the ad position clamped to the range 0..top-level count. Example: with 5
     * top-level comments, ad position 2 gives pos 2, so the ad goes just before the third
     * top-level comment. Ad position 9 gives pos 5, so the ad is appended at the end.
     */
    fun insertAdComment(adInfo: AdInfo) {
        var pos = getTopLevelComments().size
        val p = max(0, AdStrategyGate.getAdStrategy().getAdPosition())
        if (pos > p) pos = p

        // No ad is added when there are no top-level comments or the ad position is 0 or negative.
        if (pos < 1) return

        if (pos == getTopLevelComments().size) {
            add(
                CommentItem().apply {
                    type = CommentItemType.AD_COMMENT.value
                    this.adInfo = adInfo
                }
            )
        } else {
            getTopLevelComments().getOrNull(pos)?.let {
                add(indexOf(it), CommentItem().apply { type = CommentItemType.AD_COMMENT.value; this.adInfo = adInfo })
            }
        }
    }

    /**
     * First removes from commentList (the caller's list is modified) every item this list already
     * contains. It then inserts the rest just before operateCommentItem. Nothing happens if
     * operateCommentItem isn't in this list.
     */
    fun insertReplies(operateCommentItem: CommentItem, commentList: MutableList<CommentItem>) {
        val idx = indexOf(operateCommentItem)
        if (idx == -1) return
        commentList.iterator().let { it ->
            while (it.hasNext()) {
                if (contains(it.next())) it.remove()
            }
        }
        addAll(idx, commentList)
    }

    /**
     * Removes only the first ad row.
     */
    fun removeAdComment() {
        val index = this.indexOfFirst { it.type == CommentItemType.AD_COMMENT.value }
        if (index != -1) {
            removeAt(index)
        }
    }

    /**
     * Returns isLocal of the last top-level comment, or true when there is none.
     */
    fun lastTopLevelFlag(): Boolean {
        var result = true
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            val i = iterator.previous()
            if (i.type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                result = i.isLocal
                break
            }
        }
        return result
    }

    /**
     * Updates only the first self row; does nothing if there is none.
     */
    fun setSelfCommentFlag(flag: Boolean) {
        this.firstOrNull { it ->
            it.type == CommentItemType.SELF_COMMENT.value
        }?.apply { selfFlag = flag }
    }

    /**
     * Handles only the first-level type and the two second-level reply types; a null item or any
     * other type leaves the list unchanged. upL matters only for replies.
     */
    fun removeComment(item: CommentItem?, type: Int?, upL: Boolean) {
        if (item == null) return
        when (type) {
            CommentItemType.FIRST_LEVEL_COMMENT.value -> indexOf(item).let { index ->
                if (index == -1) return
                // A top-level comment is removed together with every row after it up to the next
                // top-level comment. Example: removing F0 from [F0, R1, R2, Op, F1] drops indices
                // 0..3.
                var end: Int = this.size
                for (i in index + 1 until this.size) {
                    if (this[i].type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                        end = i
                        break
                    }
                }
                removeRange(index, end)
            }

            CommentItemType.SECOND_LEVEL_COMMENT.value, CommentItemType.SECOND_LEVEL_COMMENT_REPLY.value -> indexOf(
                item
            ).let { index ->
                if (index == -1) return
                // 回复所属的一级评论
                var operatePosition: Int = index
                // If no top-level comment is found above the reply, operatePosition stays at the
                // reply's own index.
                for (i in index downTo 0) {
                    if (this[i].type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                        operatePosition = i
                        break
                    }
                }
                // 该一级评论下的操作节点
                var lastReply = this.lastIndex
                // Range ends at the group's operate node, else before the next top-level comment,
                // else at the last index.
                for (i in operatePosition until this.size) {
                    if (i > operatePosition && this[i].type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                        lastReply = i - 1
                        break
                    }
                    if (this[i].type == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.value) {
                        lastReply = i
                        break
                    }
                }
                //layer 0 ~ op节点 所有 子评论、一级评论数 --
                if (upL) {
                    // Decrements counters across the whole group, including the reply being
                    // removed: replyCount on the top-level comment, replyCount on rows whose
                    // parentId equals the removed item's id, and subReplyCount on all other rows.
                    for (index in operatePosition..lastReply) {
                        val cur = this[index]
                        if (cur.type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                            cur.replyCount--
                        } else {
                            if (cur.parentId == item.id) {
                                cur.replyCount--
                            } else {
                                cur.subReplyCount--
                            }
                        }
                    }
                }
                // 移除回复后，去掉没有剩余子回复的操作节点
                this.getOrNull(lastReply)?.takeIf {
                    // The operate node is kept if it is local or still has sub-replies.
                    this[lastReply].type == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.value && this[lastReply].subReplyCount == 0
                            && !this[lastReply].isLocal
                }?.let {
                    // When replies sit before their operate node, as insertReplies places them,
                    // lastReply is after index. Removing it first therefore leaves index still
                    // pointing at the reply.
                    this.removeAt(lastReply)
                }
                this.removeAt(index)
            }
        }
    }
}
