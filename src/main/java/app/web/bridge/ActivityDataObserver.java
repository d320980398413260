/*
 * Forwards task-completion updates to the web page: each non-null TaskCompleteBean delivered to
 * this observer is passed to the held WebActivity's notifyTaskComplete as its task name and count.
 */
package app.web.bridge;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.taskcenter.TaskCompleteBean;

public final class ActivityDataObserver implements Observer {
    public final WebActivity activity;

    public ActivityDataObserver(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        WebActivity webActivity = this.activity;
        // The Observer delivers a plain Object, so the value is cast here, and a null update is
        // skipped rather than notified.
        TaskCompleteBean taskCompleteBean = (TaskCompleteBean) obj;
        AppMethodBeat.i(39519);
        if (taskCompleteBean != null) {
            webActivity.notifyTaskComplete(taskCompleteBean.taskName, taskCompleteBean.count);
        }
        AppMethodBeat.o(39519);
    }
}
