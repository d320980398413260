/*
 * Stateless singleton click handler that opens the creator task center sign-in page with the
 * creator_assistant source. It then records a task_center notification event and the Sensors view
 * click.
 */
package app.assistant;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.msgcenter.NotificationReporter;
import app.util.UrlUtils;

public final class TaskCenterClickListener implements View.OnClickListener {
    public static final TaskCenterClickListener INSTANCE = new TaskCenterClickListener();

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(53819);
        UrlUtils.openUrl("/creator/taskCenter/signIn", "creator_assistant");
        NotificationReporter.INSTANCE.track("task_center");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(53819);
    }
}
