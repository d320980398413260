/*
 * Shows a dialog telling the user why a chosen video can't be uploaded. The caller sets an integer
 * error type, initView turns it into a message and wires the single button to close the dialog.
 */
package com.mi.globalTrendNews.video.upload;

import android.view.View;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.app.base.BaseDialogFragment;

public class UnsupportedVideoFragment extends BaseDialogFragment implements View.OnClickListener {

    public int errorType = 0;

    /**
     * Codes 1 to 4 select the too-big, too-small, too-long and too-short messages. 0 and any other
     * value fall back to the format message.
     */
    public int getErrorStringRes() {
        switch (errorType) {
            case 1:
                return R.string.video_upload_error_size_big;
            case 2:
                return R.string.video_upload_error_size_small;
            case 3:
                return R.string.video_upload_error_duration_long;
            case 4:
                return R.string.video_upload_error_duration_short;
            default:
                return R.string.video_upload_error_format;
        }
    }

    @Override
    public void initView(View view) {
        TextView errorView = view.findViewById(R.id.error_text);
        errorView.setText(getErrorStringRes());
        view.findViewById(R.id.button).setOnClickListener(this);
    }

    /**
     * Returns this so it can be chained after construction. The text is set only once in initView,
     * so a later call doesn't change a dialog already shown.
     */
    public UnsupportedVideoFragment setErrorType(int errorType) {
        this.errorType = errorType;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            dismissDialog();
        }
        // Runs for every click, whether or not the dialog was dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unsupported_video;
    }
}
