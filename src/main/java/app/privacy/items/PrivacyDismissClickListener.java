/*
 * Close-button handler for PrivateSettingDialog: it dismisses the dialog and then passes the view
 * to SensorsDataAutoTrackHelper.
 */
package app.privacy.items;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyDismissClickListener implements View.OnClickListener {

    public final PrivateSettingDialog owner;

    public PrivacyDismissClickListener(PrivateSettingDialog privateSettingDialog) {
        this.owner = privateSettingDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment this$0 = this.owner;
        PrivateSettingDialog.Factory factory = PrivateSettingDialog.Factory;
        AppMethodBeat.i(41328);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // dismissAllowingStateLoss commits even after the host has saved its state, so a late
        // click does not throw IllegalStateException.
        this$0.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(41328);
    }
}
