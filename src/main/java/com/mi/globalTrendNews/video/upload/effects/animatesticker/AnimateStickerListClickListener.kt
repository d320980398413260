/*
 * Handles a tap on the sticker list. With a network connection it starts the fragment's session
 * and dispatches message 4 with that session to the session's handler; without one it shows the
 * no-network toast. Either way the click is reported.
 */
package com.mi.globalTrendNews.video.upload.effects.animatesticker

import android.view.View
import android.widget.Toast
import com.funnypuri.client.R
import com.mi.globalTrendNews.util.NetworkUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class AnimateStickerListClickListener(@JvmField val fragment: AnimateStickerListFragment) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (NetworkUtils.isNetworkConnected()) {
            fragment.startSession()
            // The session is read only after startSession returns.
            val session = fragment.session
            session.handler.dispatch(4, session)
        } else {
            Toast.makeText(fragment.context, R.string.no_network, Toast.LENGTH_SHORT).show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
