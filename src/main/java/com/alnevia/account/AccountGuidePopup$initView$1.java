/*
 * Click handler for a guide popup that forwards the click to the popup's clickListener, dismisses
 * the popup, and then reports the click to Sensors auto-tracking.
 */
package com.alnevia.account;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;


public final class AccountGuidePopup$initView$1 implements View.OnClickListener {
    public final AccountGuidePopup $popup;

    public AccountGuidePopup$initView$1(AccountGuidePopup guidePopup) {
        this.$popup = guidePopup;
    }

    @Override
    public final void onClick(View it) {
        AppMethodBeat.i(41987);
        this.$popup.clickListener.onClick(it);
        this.$popup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
        AppMethodBeat.o(41987);
    }
}
