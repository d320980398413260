/*
 * A full-screen, non-cancellable prompt with two buttons. The confirm button opens the Google Play
 * store through AppUtils and then dismisses the dialog, while the close button only dismisses it.
 * onCreateDialog sizes the window to fill the screen. onStart, which runs once getDialog() exists,
 * turns off cancelling and dimming and centers the window.
 */
package com.alnevia.video.upload.effects;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dialog.BaseDialogFragment;
import app.util3.AppUtils;

public class CheckUpdateDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_update;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(33660);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        AppMethodBeat.o(33660);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(33664);
        switch (v.getId()) {
            case R.id.iv_close:
                dismissSafely();
                break;
            case R.id.tv_confirm:
                // The store is opened first and the dialog is dismissed afterwards, using the
                // activity this fragment is attached to.
                AppUtils.openGooglePlay(getActivity());
                dismissSafely();
                break;
            default:
                break;
        }
        // Every click, including one whose id matches no case, is passed to the analytics tracker
        // after the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(33664);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(33645);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the dialog window fills the screen in
            // both width and height.
            window.setLayout(-1, -1);
        }
        AppMethodBeat.o(33645);
        return dialog;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(33652);
        super.onStart();
        // With both flags off, neither the back key nor a tap outside closes the dialog, so the
        // two buttons are the way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A zero dim amount leaves whatever is behind the dialog unshaded.
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }
        AppMethodBeat.o(33652);
    }
}
