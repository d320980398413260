/*
 * Mutable document id and count; the no-arg constructor gives an empty id and count 1.
 */
package app.comment2

internal data class CommentDeleteBean(
    var docId: String?,
    var count: Int
) {
    constructor(): this("", 1)
}
