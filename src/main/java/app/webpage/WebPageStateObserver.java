/*
 * LiveData observer that forwards task completion events to the WebActivity: each non-null
 * TaskCompleteBean is passed on as its taskName and count through notifyTaskComplete, and null
 * values are ignored.
 */
package app.webpage;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.taskcenter.TaskCompleteBean;

import java.util.Objects;

public final class WebPageStateObserver implements Observer {
    public final WebActivity activity;

    public WebPageStateObserver(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WebActivity webActivity = this.activity;
        TaskCompleteBean taskCompleteBean2 = (TaskCompleteBean) obj;
        Objects.requireNonNull(webActivity);
        AppMethodBeat.i(29461);
        if (taskCompleteBean2 != null) {
            webActivity.notifyTaskComplete(taskCompleteBean2.taskName, taskCompleteBean2.count);
        }
        AppMethodBeat.o(29461);
    }
}
