/*
 * Handles taps on the filter button. Nothing opens while the CaptionManager is editing or while
 * the selected effect's isBlocked(5) is true; otherwise the filter panel is shown. Every path
 * reports the click through trackViewOnClick.
 */
package com.mi.globalTrendNews.video.upload.effects

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class FilterViewClickListener(@JvmField val tools: CaptionManager) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (tools.isEditing) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (tools.selectedEffect?.isBlocked(5) == true) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        tools.showFilterPanel()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
