/*
 * Shows a dialog that tells the user why a picked video cannot be uploaded, and the dialog's
 * button closes it. The message is chosen from errorType once, when initViews runs, so callers
 * must set errorType before the views are created.
 */
package com.alnevia.video.upload;

import android.view.View;
import android.widget.TextView;

import app.dialog.BaseDialogFragment;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class UnsupportedVideoFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Selects the message shown in initViews; values 1 to 4 pick specific size or duration texts,
     * and 0 or anything else keeps the generic format message.
     */
    public int errorType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unsupported_video;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(33001);
        // Only the button dismisses the dialog, but the click tracker below still records clicks
        // on any other view.
        if (view.getId() == R.id.button) {
            dismissSafely();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(33001);
    }

    @Override
    public void initViews(View container) {
        AppMethodBeat.i(32994);
        TextView error = container.findViewById(R.id.error_text);
        int id = R.string.video_upload_error_format;
        // Unmatched values skip every case and fall through with id still set to
        // video_upload_error_format.
        switch (errorType) {
            case 1:
                id = R.string.video_upload_error_size_big;
                break;
            case 2:
                id = R.string.video_upload_error_size_small;
                break;
            case 3:
                id = R.string.video_upload_error_duration_long;
                break;
            case 4:
                id = R.string.video_upload_error_duration_short;
                break;
        }
        error.setText(id);
        container.findViewById(R.id.button).setOnClickListener(this);
        AppMethodBeat.o(32994);
    }
}
