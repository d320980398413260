/*
 * Shows a full-screen download progress dialog with a percentage text, a circular progress view,
 * an optional description and a cancel button. onCreateDialog sizes the window to fill the screen
 * and sets its animation. initViews binds the views from the layout that getLayoutId names.
 * onStart stops the back key and outside touches from closing the dialog and removes the dim
 * behind it. Callers must set cancelListener and descResId before the views are built, and they
 * drive percentText and progressView directly through the public fields.
 */
package com.alnevia.downloadAndSave;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.CircleProgressView;

import app.dialog.BaseDialogFragment;

public class DownloadProcessWithCancelFragment extends BaseDialogFragment implements View.OnClickListener {

    public TextView percentText;
    public TextView descText;

    public CircleProgressView progressView;
    public OnCancelListener cancelListener;
    /**
     * String resource for descText. It is read only in initViews, so a value of 0 keeps the
     * layout's own text and any change made after the views exist is never shown.
     */
    public int descResId;

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(29363);
        percentText = (TextView) view.findViewById(R.id.download_percent_txt);
        progressView = (CircleProgressView) view.findViewById(R.id.progress_view);
        descText = (TextView) view.findViewById(R.id.download_desc);
        if (descResId != 0) {
            descText.setText(descResId);
        }
        view.findViewById(R.id.download_cancel).setOnClickListener(this);
        AppMethodBeat.o(29363);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(29368);
        // The listener runs before dismissSafely, so it sees the dialog still on screen. With no
        // listener set, the tap only dismisses.
        if (view.getId() == R.id.download_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismissSafely();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(29368);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(29340);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.DownLoadDialogAnimation);
            setStatusBarTransparent(window);
        }
        AppMethodBeat.o(29340);
        return dialog;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(29345);
        super.onStart();
        // With these two flags off, the back key and taps outside no longer close the dialog,
        // which leaves the cancel button as the user's way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // No dimming behind the dialog
            params.dimAmount = 0.0f;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        AppMethodBeat.o(29345);
    }
}
