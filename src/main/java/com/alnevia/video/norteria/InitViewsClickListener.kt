/*
 * Closes the slide-up panel when its back view is tapped. It then reports a back click as a series
 * click or a user-list click, depending on the current item, and finally passes the click to
 * analytics tracking.
 */
package com.alnevia.video.norteria

import android.view.View

import app.core.video.slide.report.SlideReport
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class InitViewsClickListener(val callback: SlideUpController) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The panel is hidden before reporting, and the reports still read callback.currentItem
        // afterwards.
        callback.hide()
        callback.currentItem?.also {
            if (it.isSeries()) {
                SlideReport.reportSeriesClick(callback.currentItem, "back")
            } else if (null != it.userId) {
                SlideReport.reportUserListClick(callback.currentItem, "back")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
