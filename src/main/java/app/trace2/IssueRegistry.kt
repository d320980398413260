/*
 * Process-wide holder for a started flag, one optional listener and the tracers, exposed to Java
 * as static fields.
 */
package app.trace2

import app.trace.issue.IssueListener
import app.trace.tracer.IssueTracer

object IssueRegistry {
    @JvmField
    var started: Boolean = false
    @JvmField
    var listener: IssueListener? = null
    @JvmField
    val tracers = mutableListOf<IssueTracer>()
}
