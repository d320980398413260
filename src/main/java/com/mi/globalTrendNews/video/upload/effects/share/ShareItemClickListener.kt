/*
 * Forwards a click on one share item to the adapter's listener, using the position bound at
 * construction, then reports it to analytics.
 */
package com.mi.globalTrendNews.video.upload.effects.share

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ShareItemClickListener(val adapter: ShareAdapter, val position: Int) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // When itemClickListener is null, nothing is forwarded, but the click is still tracked.
        adapter.itemClickListener?.onItemClick(position)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
