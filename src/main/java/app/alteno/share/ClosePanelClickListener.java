/*
 * Closes the share panel from its close control: it cancels the holder's pending dismissTask,
 * dismisses the panel at once and reports a close click.
 */
package app.alteno.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.MainHandler;

public final class ClosePanelClickListener implements View.OnClickListener {
    public final ShareDialogHolder holder;

    public ClosePanelClickListener(ShareDialogHolder shareDialogHolder) {
        this.holder = shareDialogHolder;
    }

    @Override
    public final void onClick(View view) {
        ShareDialogHolder holder = this.holder;
        AppMethodBeat.i(47288);
        AppMethodBeat.i(47282);
        // Cancelling first keeps the scheduled dismiss from calling dismiss a second time after
        // this one.
        MainHandler.cancel(holder.dismissTask);
        AppMethodBeat.o(47282);
        holder.dismiss();
        AltenoShareReporter.INSTANCE.reportClick("close");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(47288);
    }
}
