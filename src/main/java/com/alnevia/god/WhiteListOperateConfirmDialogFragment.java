/*
 * Asks the user to confirm a white-list change in a dialog fragment with confirm and cancel
 * buttons. getLayoutId supplies the layout, and initViews makes this fragment the click handler
 * for both buttons. onClick passes the choice to an optional ConfirmListener and then dismisses.
 */
package com.alnevia.god;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dialog.BaseDialogFragment;
import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class WhiteListOperateConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Optional; if it is never set, both buttons still dismiss without notifying anyone.
     */
    public WhiteListOperateConfirmDialogFragment.ConfirmListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_white_list_operate_confirm;
    }

    @Override
    public void initViews(View content) {
        AppMethodBeat.i(41674);
        Intrinsics.checkNotNullParameter(content, "contentView");
        content.findViewById(R.id.confirm).setOnClickListener(this);
        content.findViewById(R.id.cancel).setOnClickListener(this);
        AppMethodBeat.o(41674);
    }

    /**
     * Rejects a null listener through the Kotlin null check.
     */
    public final void setListener(ConfirmListener listener) {
        AppMethodBeat.i(41683);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        AppMethodBeat.o(41683);
    }

    @Override
    public void onClick(View view) {
        // begins the method trace, checks the view and returns its id
        int id = TraceHelper.beginTraceGetId(41679, view, "v");
        // In both branches the listener is called before dismiss is requested, so its callback
        // runs while the fragment is still shown.
        if (id == R.id.cancel) {
            WhiteListOperateConfirmDialogFragment.ConfirmListener listener = this.listener;
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.confirm) {
            WhiteListOperateConfirmDialogFragment.ConfirmListener listener = this.listener;
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(41679);
    }

    @Override
    public void onDestroyView() {
        // Adds only trace markers around the base-class view teardown.
        AppMethodBeat.i(41698);
        super.onDestroyView();
        AppMethodBeat.i(41695);
        AppMethodBeat.o(41695);
        AppMethodBeat.o(41698);
    }

    /**
     * Callbacks for the two buttons; each is followed by dismissal of the fragment.
     */
    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
