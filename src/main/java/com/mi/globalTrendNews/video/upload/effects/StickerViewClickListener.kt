/*
 * Handles taps on the sticker button. Nothing opens while the CaptionManager is editing or while
 * the selected effect's isBlocked(1) is true. Otherwise it records tracker event 6, refreshes the
 * stickers, then shows the sticker panel. Every path reports the click.
 */
package com.mi.globalTrendNews.video.upload.effects

import android.view.View
import com.mi.globalTrendNews.analytics.TrackerManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class StickerViewClickListener(@JvmField val tools: CaptionManager) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (tools.isEditing) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (tools.selectedEffect?.isBlocked(1) == true) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        TrackerManager.getTracker().track(6)
        // Refreshing runs before the panel is shown.
        tools.refreshStickers()
        tools.showStickerPanel()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
