/*
 * Button listener for a GuidePopup. It forwards the click to the popup's own click listener, then
 * dismisses the popup and reports the click to Sensors Data.
 */
package app.account;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final GuidePopup $dialog;

    public DialogButtonClickListener(GuidePopup guidePopup) {
        this.$dialog = guidePopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuidePopup guidePopup = this.$dialog;
        AppMethodBeat.i(50925);
        Intrinsics.checkNotNullParameter(guidePopup, "this$0");
        // The forwarded listener runs before dismiss(), while the popup is still showing. If
        // getClickListener() returned null, this line would throw a NullPointerException.
        guidePopup.getClickListener().onClick(view);
        guidePopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(50925);
    }
}
