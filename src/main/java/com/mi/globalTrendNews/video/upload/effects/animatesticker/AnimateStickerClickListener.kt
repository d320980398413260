/*
 * Forwards a tap on one sticker cell to the adapter's stickerClickListener, passing the holder and
 * the position captured when this listener was built.
 */
package com.mi.globalTrendNews.video.upload.effects.animatesticker

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class AnimateStickerClickListener(
    @JvmField val adapter: AnimateStickerAdapter,
    @JvmField val holder: AnimateStickerAdapter.AnimateStickerViewHolder,
    @JvmField val position: Int
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // If no listener is set, the safe call skips it and only the click is reported.
        adapter.stickerClickListener?.onStickerClick(holder, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
