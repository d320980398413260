/*
 * Handles a tap on a commercial button. It opens the commercial's link through the deep-link
 * helper with the tag "commercial" and the value 27. It then reports the item's click under
 * "card_button" and passes the tapped view to the analytics auto-tracker.
 */
package app.card.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.data.beans.ZalsaViaItem;

import app.deeplink.DeepLinkHelper;

public final class CommercialClickListener implements View.OnClickListener {
    public final CommercialData commercial;
    public final View button;
    public final ZalsaViaItem item;

    public CommercialClickListener(CommercialData commercialData, View view, ZalsaViaItem item) {
        this.commercial = commercialData;
        this.button = view;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        CommercialData commercialData = this.commercial;
        View view = this.button;
        ZalsaViaItem item = this.item;
        AppMethodBeat.i(50559);
        // commercialData is dereferenced with no null check; if handleLink throws, the report and
        // tracker calls below are skipped.
        DeepLinkHelper.handleLink(commercialData.getLink(), "commercial", 27);
        CommercialManager.reportClickInGood(view, item, "card_button");
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
        AppMethodBeat.o(50559);
    }
}
