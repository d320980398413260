/*
 * Closes the upload guide without starting an upload and reports the popup as dismissed.
 */
package app.homepage.guide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.homepage.EventReporter;

public final class GuideDismissListener implements View.OnClickListener {
    public final UploadGuideHelper owner;

    public GuideDismissListener(UploadGuideHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AppMethodBeat.i(49978);
        owner.hide();
        // true tells this outcome apart from GuideConfirmListener, which sends false.
        EventReporter.instance.reportShootPopup(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(49978);
    }
}
