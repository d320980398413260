/*
 * Singleton click handler that opens the task center sign-in page under creator_assistant, then
 * logs a task_center click and a Sensors view click.
 */
package com.alnevia.msgcenter.box

import android.view.View
import app.msgcenter.NotificationReporter
import app.util.UrlUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

object TaskCenterClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        AppMethodBeat.i(44696)
        UrlUtils.openUrl(
            route = "/creator/taskCenter/signIn",
            scene = "creator_assistant"
        )
        // Reporting runs after navigation is requested, so an exception from openUrl would skip
        // both analytics calls.
        NotificationReporter.reportAlveNiaClick("task_center")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(44696)
    }
}
