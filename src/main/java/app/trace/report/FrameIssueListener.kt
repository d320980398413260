/*
 * Turns issues tagged "frame" into an "app_jank" report and ignores every other tag. onIssue reads
 * the top activity's simple class name and the issue fields on the calling thread. It then hands
 * the building and sending of the ReportRequest to MainThreadHandler.runWhenIdle.
 */
package app.trace.report

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.threads.MainThreadHandler
import app.trace.issue.Issue
import app.trace.issue.IssueListener
import app.util.ActivityStack
import com.tencent.matrix.trace.core.AppMethodBeat

class FrameIssueListener : IssueListener {
    override fun onIssue(issue: Issue) {
        AppMethodBeat.i(50734);
        if (issue.tag != "frame") {
            AppMethodBeat.o(50734);
            return
        }

        AppMethodBeat.i(50736);
        // This is read before the work is deferred, so it names the activity on top when the issue
        // arrived. It is empty if there is none.
        val activity = ActivityStack.INSTANCE.getTop()?.javaClass?.simpleName ?: ""
        val data = issue.data
        val times = issue.times
        MainThreadHandler.runWhenIdle {
            AppMethodBeat.i(50735);
            // The jank details travel in the extras; the params map stays empty
            val params = HashMap<String, String>()
            val extras = HashMap<String, Any>()
            extras["activity"] = activity
            extras["cost_time"] = data
            extras["times"] = times
            // This is read inside the deferred block, so it reflects the flag at send time.
            val enabled = SensorsDataWrapper.getInstance().enabled
            val request = ReportRequest(
                "app_jank", params, null, null, null, extras, null, null,
                false, false, true, enabled, false, false
            )
            request.silent = false
            request.send()
            AppMethodBeat.o(50735);
        }
        AppMethodBeat.o(50736);
        AppMethodBeat.o(50734);
    }
}
