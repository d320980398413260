/*
 * Opens the share dialog from the poster panel. If the holder's dialog fragment is missing or
 * hidden, it launches one through AltenoShareLauncher with "profile" and a ShareDialogCallback on
 * the holder, and stores the result. It then cancels the pending dismiss, closes the panel and
 * reports a click with no label. When the dialog is visible, only the click tracking runs.
 */
package app.alteno.share;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.MainHandler;

public final class PosterPanelClickListener implements View.OnClickListener {
    public final ShareDialogHolder holder;

    public PosterPanelClickListener(ShareDialogHolder shareDialogHolder) {
        this.holder = shareDialogHolder;
    }

    @Override
    public final void onClick(View view) {
        ShareDialogHolder holder = this.holder;
        AppMethodBeat.i(47287);
        Fragment dialogFragment = holder.dialogFragment;
        // Ignore the click while the share dialog is already showing
        if (dialogFragment != null && dialogFragment.isVisible()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // This branch closes its own AppMethodBeat pair, since no code runs after the if.
            AppMethodBeat.o(47287);
        } else {
            AppMethodBeat.i(47270);
            AltenoShareLauncher launcher = AltenoShareLauncher.INSTANCE;
            // A null view, or a context that is not a FragmentActivity, makes show receive null.
            Context context = view != null ? view.getContext() : null;
            holder.dialogFragment = launcher.show(context instanceof FragmentActivity ? (FragmentActivity) context : null, "profile", null,
                    new ShareDialogCallback(holder));
            AppMethodBeat.o(47270);
            AppMethodBeat.i(47282);
            MainHandler.cancel(holder.dismissTask);
            AppMethodBeat.o(47282);
            holder.dismiss();
            AltenoShareReporter.INSTANCE.reportClick(null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(47287);
        }
    }
}
