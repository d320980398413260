/*
 * Holds unread counts per message kind plus a noticeTime value; every field is mutable and
 * defaults to zero.
 */
package app.msgcenter

data class UnReadMsgBean(
    var shareCount: Int = 0,
    var likeCount: Int = 0,
    var unReadCount: Int = 0,
    var downloadCount: Int = 0,
    var followCount: Int = 0,
    var commentCount: Int = 0,
    var duetCount: Int = 0,
    var noticeTime: Long = 0L
)
