/*
 * Handles a click on a retry control. With a network connection it replays the presenter's
 * controller; without one it shows the no-internet toast instead. Either way the retry is reported
 * for the item and the click is tracked.
 */
package app.norteria;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import app.series.netweak.RetryReporter;
import app.util.CoroutineUtils;
import app.util.NetworkCheckUtil;

import java.util.Objects;

public final class RetryClickListener implements View.OnClickListener {
    public final boolean isNext;
    public final ZalsaViaItem item;
    public final NorteRiaHolderC presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NorteRiaHolderC norteRiaHolderC = this.presenter;
        boolean z = this.isNext;
        ZalsaViaItem zalsaViaItem = this.item;
        Objects.requireNonNull(norteRiaHolderC);
        AppMethodBeat.i(32861);
        // When isNext is true, the tag stays load_non_next whether or not there is a network. When
        // isNext is false, the tag is load_current with a network and load_non_net without one.
        String str = "load_non_next";
        if (NetworkCheckUtil.hasNetwork()) {
            if (!z) {
                str = "load_current";
            }
            NorteRiaController controller = norteRiaHolderC.controller;
            AppMethodBeat.i(33196);
            controller.replay();
            AppMethodBeat.o(33196);
        } else {
            if (!z) {
                str = "load_non_net";
            }
            CoroutineUtils.showToastRes(R.string.no_internet);
        }
        RetryReporter.reportRetry(zalsaViaItem, str);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(32861);
    }

    public RetryClickListener(NorteRiaHolderC norteRiaHolderC, boolean z, ZalsaViaItem zalsaViaItem) {
        this.presenter = norteRiaHolderC;
        this.isNext = z;
        this.item = zalsaViaItem;
    }
}
