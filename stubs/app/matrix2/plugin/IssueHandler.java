/* Stand-in for the Tencent Matrix performance SDK (not served by the registry), under the name this app gives it. */
package app.matrix2.plugin;

import android.content.Context;

import app.matrix2.issue.Issue;

public abstract class IssueHandler {
    public final Context context;

    public IssueHandler(Context context) {
        this.context = context;
    }

    public abstract void onIssueDetected(Issue issue);
}
