/*
 * Handles a tap on the search banner ad's close button: it releases the ad through the header's
 * loader, hides the banner and the button, reports the close, and records it in the ad
 * preferences.
 */
package com.alnevia.topic

import android.view.View
import android.widget.TextView
import app.ad.slide.AdTracker
import app.ad.nativecommon.AdPreferences
import app.ads.WrappedAdInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

class InsertAdCloseClickListener(
    private val closeView: TextView,
    private val control: DiscoverHeaderControl,
    private val adData: WrappedAdInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppMethodBeat.i(30226)
        // With no loader set, the release is skipped but the banner is still hidden;
        // mSearchBannerParent must already be set, as it is lateinit.
        control.searchBannerHelper?.releaseAd(adData)
        control.mSearchBannerParent.visibility = View.GONE
        closeView.visibility = View.GONE
        AdTracker.reportAdClick("discover_search", "", "discover_search_close")
        AdPreferences.setAdClosed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(30226)
    }
}
