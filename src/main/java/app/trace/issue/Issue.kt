/*
 * Value passed to listeners: a tag, a long value and a count.
 */
package app.trace.issue

data class Issue(val tag: String, val data: Long, val times: Int)
