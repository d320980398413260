/*
 * Handles clicks on a share guide held by an AltenoShareGuide. Opening builds a share dialog for
 * the "profile" source through AltenoShareManager2 and stores it on the guide, then cancels the
 * guide's pending hideTask and hides its layout. Closing only cancels that task and hides the
 * layout. Each path reports to AltenoTracker, except a click while the dialog is already showing,
 * and every click goes to SensorsDataAutoTrackHelper.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.alteno.share.ShareDialogDismissListener;
import app.alteno.share.AltenoShareGuide;
import app.alteno.share.AltenoShareManager2;
import app.alteno.share.AltenoTracker;
import app.util.MainHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Click handler for a AltenoShareGuide. Mode 0 opens the share dialog and mode 1 closes the
 * guide. Other modes throw a NullPointerException.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ProfileClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(38279);
                AltenoShareGuide altenoShareGuide = (AltenoShareGuide) this.owner;
                AppMethodBeat.i(39346);
                AppMethodBeat.i(39333);
                // Cancels any hideTask queued on MainHandler before the layout is hidden by hand.
                MainHandler.removeCallbacks2(altenoShareGuide.hideTask);
                AppMethodBeat.o(39333);
                AppMethodBeat.o(39346);
                AltenoShareGuide.hideLayout((AltenoShareGuide) this.owner);
                AltenoTracker.INSTANCE.reportClickShare("close");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(38279);
                return;
            } else {
                throw null;
            }
        }
        AppMethodBeat.i(38308);
        Fragment dialog = ((AltenoShareGuide) this.owner).dialog;
        // If a dialog exists and is visible, the click does nothing beyond tracking, so repeated
        // taps do not build a second dialog over the first.
        if (dialog != null && dialog.isVisible()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(38308);
        } else {
            AltenoShareGuide altenoShareGuide2 = (AltenoShareGuide) this.owner;
            AppMethodBeat.i(39344);
            AppMethodBeat.i(39321);
            AltenoShareManager2 altenoShareManager2 = AltenoShareManager2.INSTANCE;
            Context context = null;
            if (view != null) {
                context = view.getContext();
            }
            // The view's context is used only if it is a FragmentActivity; a null view or any
            // other kind of context leaves fragmentActivity null when it is passed to
            // createShareDialog.
            if (!(context instanceof FragmentActivity)) {
                context = null;
            }
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            ShareDialogDismissListener shareDialogDismissListener = new ShareDialogDismissListener(altenoShareGuide2);
            altenoShareGuide2.dialog = altenoShareManager2.createShareDialog(fragmentActivity, "profile", null, shareDialogDismissListener);
            AppMethodBeat.o(39321);
            AppMethodBeat.o(39344);
            AltenoShareGuide altenoShareGuide3 = (AltenoShareGuide) this.owner;
            AppMethodBeat.i(39346);
            AppMethodBeat.i(39333);
            // Opening also cancels the pending hideTask and hides the guide, because the dialog
            // now takes its place.
            MainHandler.removeCallbacks2(altenoShareGuide3.hideTask);
            AppMethodBeat.o(39333);
            AppMethodBeat.o(39346);
            AltenoShareGuide.hideLayout((AltenoShareGuide) this.owner);
            // The open path reports null to the tracker and the close path reports "close", which
            // keeps the two clicks apart.
            AltenoTracker.INSTANCE.reportClickShare(null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(38308);
        }
    }
}
