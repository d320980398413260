/*
 * Pairs a document id with a Long duration; the no-arg constructor gives an empty id and zero.
 */
package app.comment2

internal data class CommentShowInfo(
    var docId: String?,
    var duration: Long
) {
    constructor() : this("", 0L)
}
