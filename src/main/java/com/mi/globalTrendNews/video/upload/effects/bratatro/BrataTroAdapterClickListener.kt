/*
 * Routes a click on a face-sticker item to the adapter's listener with the holder and position
 * bound at construction, then logs the click to Sensors analytics.
 */
package com.mi.globalTrendNews.video.upload.effects.bratatro

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.common.core.video.upload.effects.sticker.FaceStickerAdapter

internal class BrataTroAdapterClickListener(
    private val adapter: FaceStickerAdapter,
    private val holder: FaceStickerAdapter.ViewHolder,
    private val position: Int
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // When no listener is set, the callback is skipped but tracking still runs.
        adapter.clickListener?.onItemClick(holder, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
