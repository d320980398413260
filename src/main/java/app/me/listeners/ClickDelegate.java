/*
 * Click handler for FollowCardDialogFragment buttons. It first passes the click to the dialog's
 * optional clickListener, then dismisses the dialog through dismissSafely and reports the click to
 * analytics.
 */
package app.me.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ClickDelegate implements View.OnClickListener {
    public final FollowCardDialogFragment owner;

    public ClickDelegate(FollowCardDialogFragment followCardDialogFragment) {
        this.owner = followCardDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(54411);
        FollowCardDialogFragment followCardDialogFragment = this.owner;
        FollowCardDialogFragment.Companion companion = FollowCardDialogFragment.Companion;
        View.OnClickListener onClickListener = followCardDialogFragment.clickListener;
        // The delegate is optional; with no listener set, a click still dismisses the dialog.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        followCardDialogFragment.dismissSafely();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(54411);
    }
}
