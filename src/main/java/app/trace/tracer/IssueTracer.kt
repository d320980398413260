/*
 * Contract for a tracer: a tag, a start call and listener registration.
 */
package app.trace.tracer

import app.trace.issue.IssueListener

interface IssueTracer {
    fun getTag(): String
    fun start()
    fun addListener(listener: IssueListener)
}
