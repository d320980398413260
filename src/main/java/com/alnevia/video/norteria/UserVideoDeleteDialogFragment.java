/*
 * A confirm/cancel dialog built on the dialog_confirm layout. Either button calls the matching
 * method on callback, when one is set, then dismisses the dialog. Each click is then passed to the
 * analytics tracker.
 */
package com.alnevia.video.norteria;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dialog.BaseDialogFragment;

public class UserVideoDeleteDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set by the caller before showing; when it is null, both buttons just dismiss.
     */
    public DeleteConfirmListener callback;

    public interface DeleteConfirmListener {
        void onCancel();

        void onConfirm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(22866);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        AppMethodBeat.o(22866);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(22871);
        // Clicks on any other view only reach the analytics tracker.
        switch (view.getId()) {
            case R.id.confirm:
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
                break;
            case R.id.cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(22871);
    }
}
