/*
 * Reports banner impressions when the discover header's banner pager selects a page. Ad pages
 * report one ad impression, guarded by the control's hasHeaderData flag. Other pages send an
 * "imp_banner" event built from the item's id and language and the control's source. Only
 * onPageSelected does work, and it reads the control's bannerItems list directly.
 */
package app.discover;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.DiscoverHeaderControl;

import app.ad.slide.AdTracker;
import app.report.ReportEvent;

public final class BannerPageListener implements ViewPager.OnPageChangeListener {
    public final DiscoverHeaderControl control;

    public BannerPageListener(DiscoverHeaderControl discoverHeaderControl) {
        this.control = discoverHeaderControl;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        AppMethodBeat.i(30278);
        // A position at or past the end of bannerItems is ignored, so a pager with more pages than
        // items reports nothing for the extra pages.
        if (i < this.control.bannerItems.size()) {
            if (this.control.bannerItems.get(i).ad != null) {
                DiscoverHeaderControl discoverHeaderControl = this.control;
                // Clearing the flag before reporting means later ad pages send no further ad
                // impression while the flag stays false.
                if (discoverHeaderControl.hasHeaderData) {
                    discoverHeaderControl.hasHeaderData = false;
                    AdTracker.INSTANCE.reportAdImpression("discover_banner", "");
                }
            } else {
                DiscoverTracker discoverTracker = DiscoverTracker.INSTANCE;
                long j = this.control.bannerItems.get(i).id;
                String str = this.control.source;
                String str2 = this.control.bannerItems.get(i).language;
                AppMethodBeat.i(30277);
                ReportEvent.Builder builder = new ReportEvent.Builder();
                builder.eventName = "imp_banner";
                // The reported position is 1-based: page 0 is sent as 1.
                builder.putSensorsParam("banner_position", i + 1);
                builder.putSensorsParam("banner_id", j);
                builder.putSensorsParam("source", str);
                // The language becomes a prefixed key, for example "en" gives "banner_en", and
                // null or empty gives "banner_all".
                builder.putSensorsParam("content_language", discoverTracker.bannerKey(str2));
                builder.enableSensors();
                builder.build().dispatch();
                AppMethodBeat.o(30277);
            }
        }
        AppMethodBeat.o(30278);
    }
}
