/*
 * Handles a tap on the opening page's cover. The page is finished, the entity's url is opened as a
 * deep link, and the click is reported as "cover" together with whether the link opened. The
 * manager is then told the page closed.
 */
package ad.openingpage.db;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.deeplink.DeepLinkHelper;

public final class CoverClickListener implements View.OnClickListener {
    public final OpeningPageFragment fragment;
    public final OpeningPageEntity entity;

    public CoverClickListener(OpeningPageFragment fragment, OpeningPageEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        OpeningPageFragment fragment = this.fragment;
        OpeningPageEntity entity = this.entity;
        AppMethodBeat.i(49769);
        fragment.finishPage();
        // The boolean result of openDeepLink feeds the report below, so the link must be opened
        // before reportClick runs.
        boolean opened = DeepLinkHelper.openDeepLink(entity.url, "open_page", 15);
        OpeningPageReportHelper.reportClick("cover", entity.adId, false, fragment.reportSource, opened, entity.getReportType(), entity.extra);
        OpeningPageManager.onPageClosed(entity.adId, fragment);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(49769);
    }
}
