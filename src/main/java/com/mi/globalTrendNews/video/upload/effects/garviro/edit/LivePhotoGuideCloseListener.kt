/*
 * Click listener that hides the live photo guide layout in VideoGarviRoEditActivity by setting it
 * to GONE, then passes the clicked view to SensorsDataAutoTrackHelper for click tracking.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.edit

import android.view.View
import android.widget.LinearLayout

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class LivePhotoGuideCloseListener(
    private val activity: VideoGarviRoEditActivity,
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        activity.findViewById<LinearLayout>(R.id.ll_live_photo_guide).visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
