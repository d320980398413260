/*
 * On click, opens the route given at construction in the creator_assistant scene, then logs the
 * click to notification reporting and Sensors tracking.
 */
package com.alnevia.msgcenter.box

import android.view.View
import app.msgcenter.NotificationReporter
import app.util.UrlUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

class CreatorLevelClickListener(private val route: String) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppMethodBeat.i(44654)
        UrlUtils.openUrl(
            route = route,
            scene = "creator_assistant"
        )
        // The reported label is always creator_level, whichever route this instance holds.
        NotificationReporter.reportAlveNiaClick("creator_level")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(44654)
    }
}
