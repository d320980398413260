/*
 * Reports impressions while the discover header's banner pager settles on a page. A banner with
 * adInfo sends one ad-page impression, guarded by a flag on the shared header control. Any other
 * banner goes to DiscoverTracker with its 1-based position, id, source and language. Scroll
 * callbacks do nothing.
 */
package app.discover.topic

import androidx.viewpager.widget.ViewPager
import app.ad.tracking.AdReporter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.DiscoverHeaderControl

class BannerPageListener(private val headerControl: DiscoverHeaderControl) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        AppMethodBeat.i(39844);
        // Positions at or past the banner list size report nothing, so the bannerList lookups
        // below stay in range.
        if (position < headerControl.bannerList.size) {
            if (headerControl.bannerList[position].adInfo != null) {
                //report ad banner is selected, only once
                if (headerControl.shouldReportAdBanner) {
                    headerControl.shouldReportAdBanner = false
                    AdReporter.reportImpressionAdPage(
                        "discover_banner", ""
                    )
                }
            } else {
                DiscoverTracker.trackBannerImp(
                    position + 1,
                    headerControl.bannerList[position].itemId,
                    headerControl.source,
                    headerControl.bannerList[position].contentLanguage
                )
            }
        }
        AppMethodBeat.o(39844);
    }
}
