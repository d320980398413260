/*
 * Callback for an Issue; FrameIssueListener filters by its tag.
 */
package app.trace.issue

interface IssueListener {
    fun onIssue(issue: Issue)
}
