/*
 * Handles taps on the opening page. Mode 0 is "skip": it reports the click, navigates the
 * SplashFragment to main, then records the ad click. Mode 1 is "cover": it navigates to main
 * first, opens the page's url through DeepLinkHelper, and reports the click using the result of
 * that open. Both branches finish by telling OpeningPageManager the ad id and fragment, then
 * auto-track the view. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.deeplink.DeepLinkHelper;
import app.homepage.opening.OpeningPage;
import app.homepage.opening.OpeningPageManager;
import app.homepage.opening.OpeningReportHelper;
import app.homepage.opening.SplashFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AdClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Only 0 and 1 are handled.
     */
    public final int mode;

    public AdClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * Always cast to OpeningPage. Its url, adId, isAdSettingTwo() and secondaryStrings feed the
     * deep link and the report.
     */
    public final Object first;
    /**
     * Always cast to SplashFragment. It is navigated to main, and its started flag goes into the
     * report.
     */
    public final Object second;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                AppMethodBeat.i(40740);
                SplashFragment splashFragment = (SplashFragment) this.second;
                SplashFragment.Companion companion = SplashFragment.Companion;
                AppMethodBeat.i(40820);
                // In this branch, navigation comes before the url is opened and before the report.
                splashFragment.navigateToMain();
                AppMethodBeat.o(40820);
                // The boolean returned here becomes the fifth reportClick argument. In the skip
                // branch, that argument is always true.
                boolean openUrl = DeepLinkHelper.openUrl(((OpeningPage) this.first).url, "open_page", 15);
                OpeningPage openingPage = (OpeningPage) this.first;
                OpeningReportHelper.reportClick("cover", openingPage.adId, false, ((SplashFragment) this.second).started, openUrl, openingPage.isAdSettingTwo(), ((OpeningPage) this.first).secondaryStrings);
                OpeningPageManager.INSTANCE.setAdClick(((OpeningPage) this.first).adId, (SplashFragment) this.second);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(40740);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(40639);
        OpeningPage openingPage2 = (OpeningPage) this.first;
        // Skip reports before navigating away and passes a fixed true where the cover branch
        // passes the deep-link result.
        OpeningReportHelper.reportClick("skip", openingPage2.adId, false, ((SplashFragment) this.second).started, true, openingPage2.isAdSettingTwo(), ((OpeningPage) this.first).secondaryStrings);
        SplashFragment splashFragment2 = (SplashFragment) this.second;
        AppMethodBeat.i(40820);
        splashFragment2.navigateToMain();
        AppMethodBeat.o(40820);
        OpeningPageManager.INSTANCE.setAdClick(((OpeningPage) this.first).adId, (SplashFragment) this.second);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40639);
    }
}
