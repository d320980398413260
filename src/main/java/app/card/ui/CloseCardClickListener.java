/*
 * Handles a tap on a card's close control. It hides the card's content view and shows the bottom
 * panel in its place. It then reports the item's click under "card_close" and passes the tapped
 * view to the analytics auto-tracker.
 */
package app.card.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

public final class CloseCardClickListener implements View.OnClickListener {
    public final View contentView;
    public final View bottomPanel;
    public final ZalsaViaItem item;

    public CloseCardClickListener(View contentView, View bottomPanel, ZalsaViaItem item) {
        this.contentView = contentView;
        this.bottomPanel = bottomPanel;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        View contentView = this.contentView;
        View bottomPanel = this.bottomPanel;
        ZalsaViaItem item = this.item;
        AppMethodBeat.i(50566);
        // The content view is hidden before the bottom panel is shown, so the two swap in one tap;
        // the content view, not the tapped view, is what gets reported.
        contentView.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        CommercialManager.reportClickInGood(contentView, item, "card_close");
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
        AppMethodBeat.o(50566);
    }
}
