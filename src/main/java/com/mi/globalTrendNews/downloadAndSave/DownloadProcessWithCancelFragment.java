/*
 * Shows a non-cancelable, full-screen progress dialog with a ring, a percentage label, a
 * description from a string resource and a cancel button. showWithCallback is the entry point. It
 * stores the description resource and the callback, then shows the dialog, and bindViews applies
 * the resource once the views exist. onStart blocks back-key and outside-touch dismissal, so the
 * cancel button is the user's exit; clicking it runs the handler's onCancel and then dismisses.
 */
package com.mi.globalTrendNews.downloadAndSave;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.BaseDialogFragment;
import com.mi.globalTrendNews.video.upload.effects.template.edit.CancelHandler;
import com.mi.globalTrendNews.view.CircleProgressView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DownloadProcessWithCancelFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Has no methods; onClick expects a CancelHandler and calls its onCancel.
     */
    public interface CancelCallback {
    }

    public CircleProgressView progressView;
    public TextView percentTxt;
    public TextView descText;
    /**
     * A string resource id for the description; 0 keeps the layout's default text.
     */
    public int descRes;
    public CancelCallback cancelCallback;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    public void bindViews(View view) {
        percentTxt = (TextView) view.findViewById(R.id.download_percent_txt);
        progressView = (CircleProgressView) view.findViewById(R.id.progress_view);
        descText = (TextView) view.findViewById(R.id.download_desc);

        if (descRes != 0) {
            descText.setText(descRes);
        }
        view.findViewById(R.id.download_cancel).setOnClickListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.DownLoadDialogAnimation);
            immersive(window);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike DownloadProcessFragment this is always non-cancelable, so a back press cannot
        // close the dialog without passing through the cancel handling.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0f;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * No value is stored and 0 shows "0%", unlike the sibling dialog; calls made before bindViews
     * update nothing.
     */
    public void setProgress(int progress) {
        if (percentTxt != null) {
            percentTxt.setText((String.valueOf(progress + "%")));
        }
        if (progressView != null) {
            progressView.setCurrent(progress);
        }
    }

    public void showWithCallback(FragmentManager manager, int descRes, CancelCallback callback) {
        // The fields are set before showDialog so bindViews finds descRes when the views are
        // bound.
        this.descRes = descRes;
        this.cancelCallback = callback;
        showDialog(manager);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_cancel:
                // The callback runs before dismissal; without a callback the dialog still closes.
                if (cancelCallback != null) {
                    ((CancelHandler) (cancelCallback)).onCancel();
                }
                dismissDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
