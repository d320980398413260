/*
 * Handles a tap on the skip control. The click is reported as "skip" with a fixed true flag, then
 * the page is finished and the manager is told which ad was closed.
 */
package ad.openingpage.db;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EntityClickListener implements View.OnClickListener {
    public final OpeningPageEntity entity;
    public final OpeningPageFragment fragment;

    public EntityClickListener(OpeningPageEntity entity, OpeningPageFragment fragment) {
        this.entity = entity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OpeningPageEntity entity = this.entity;
        OpeningPageFragment fragment = this.fragment;
        AppMethodBeat.i(49763);
        // Unlike the cover click, the report is sent before finishPage runs and does not depend on
        // a deep-link result.
        OpeningPageReportHelper.reportClick("skip", entity.adId, false, fragment.reportSource, true, entity.getReportType(), entity.extra);
        fragment.finishPage();
        OpeningPageManager.onPageClosed(entity.adId, fragment);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(49763);
    }
}
