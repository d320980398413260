/*
 * Clears the fragment's reference to the feedback IP dialog when that dialog is dismissed, so the
 * next feedback tap builds a new dialog.
 */
package app.settings.ui;

import android.content.DialogInterface;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ClearDialogListener implements DialogInterface.OnDismissListener {
    public final SettingsFragment fragment;

    public ClearDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.i(22125);
        this.fragment.userIpDialog = null;
        AppMethodBeat.o(22125);
    }
}
