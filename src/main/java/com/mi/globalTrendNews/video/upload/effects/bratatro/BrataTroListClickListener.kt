/*
 * Handles a retry tap on a sticker list. When a network is available, it prepares the fragment for
 * a reload and then asks the fragment loader's repository to load the fragment's sticker type,
 * passing the loader itself along. Without a network, it shows a short no-network toast. The click
 * is tracked in both cases.
 */
package com.mi.globalTrendNews.video.upload.effects.bratatro

import android.view.View
import android.widget.Toast
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.common.core.network.NetworkUtils
import app.common.core.video.upload.effects.sticker.FaceStickerListFragment

internal class BrataTroListClickListener(
    private val fragment: FaceStickerListFragment
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (NetworkUtils.isNetworkAvailable()) {
            FaceStickerListFragment.prepareReload(fragment)
            val loader = FaceStickerListFragment.getLoader(fragment)
            loader.repository.load(
                FaceStickerListFragment.getStickerType(fragment),
                loader
            )
        } else {
            Toast.makeText(
                fragment.context,
                R.string.no_network,
                Toast.LENGTH_SHORT
            ).show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
