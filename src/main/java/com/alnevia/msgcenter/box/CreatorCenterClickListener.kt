/*
 * Click handler that opens the creator certificate page for the current account, then records the
 * click for notification reporting and Sensors auto-tracking.
 */
package com.alnevia.msgcenter.box

import android.view.View
import app.account.AccountManager2
import app.msgcenter.NotificationReporter
import app.util.UrlUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

object CreatorCenterClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        AppMethodBeat.i(44685)
        // The user id is read on each click, so the page opens for whichever account is signed in
        // at that moment.
        AccountManager2.getInstance().userId.apply {
            UrlUtils.openUrlWithUserId(
                route = "/certificate/creator",
                scene = "creator_assistant",
                userId = this
            )
        }
        NotificationReporter.reportAlveNiaClick("creator_center")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(44685)
    }
}
