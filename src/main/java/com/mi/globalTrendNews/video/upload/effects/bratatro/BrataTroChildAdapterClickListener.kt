/*
 * Routes a click on a child sticker item to the child adapter's listener, passing the holder and
 * position captured at construction, then tracks the click.
 */
package com.mi.globalTrendNews.video.upload.effects.bratatro

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.common.core.video.upload.effects.sticker.FaceStickerChildAdapter

internal class BrataTroChildAdapterClickListener(
    private val adapter: FaceStickerChildAdapter,
    private val holder: FaceStickerChildAdapter.ChildViewHolder,
    private val position: Int
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The position is the one fixed when this listener was made, not one read at click time.
        adapter.clickListener?.onItemClick(holder, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
