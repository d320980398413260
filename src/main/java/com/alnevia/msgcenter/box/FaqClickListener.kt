/*
 * Singleton click handler that opens the creator FAQ page in the tab scene, then reports an FAQ
 * click and a Sensors view click.
 */
package com.alnevia.msgcenter.box

import android.view.View
import app.msgcenter.NotificationReporter
import app.util.UrlUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

object FaqClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        AppMethodBeat.i(44673)
        // Unlike the creator_assistant handlers, this one uses the tab scene.
        UrlUtils.openUrl(
            route = "/creator/faq",
            scene = "tab"
        )
        NotificationReporter.reportAlveNiaClick("FAQ")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(44673)
    }
}
