/*
 * Shows the SSL error dialog layout and turns a tap on its continue or cancel button into the
 * matching call on the optional callback. The dialog is then dismissed.
 */
package com.alnevia.news;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dialog.BaseDialogFragment;

public class SslErrorFragment extends BaseDialogFragment implements View.OnClickListener {
    public SslErrorCallback listener;

    public interface SslErrorCallback {
        void cancel();

        void onContinue();
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(35151);
        int id = v.getId();
        // Any other view id calls neither callback but still dismisses the dialog. A null listener
        // also leads only to dismissal.
        if (id != R.id.ssl_error_continue) {
            if (id == R.id.ssl_error_cancel) {
                if (this.listener != null) {
                    this.listener.cancel();
                }
            }
        } else if (this.listener != null) {
            this.listener.onContinue();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(35151);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ssl_error;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(35141);
        // Both buttons send their clicks to this fragment's onClick, which tells them apart by
        // view id.
        view.findViewById(R.id.ssl_error_continue).setOnClickListener(this);
        view.findViewById(R.id.ssl_error_cancel).setOnClickListener(this);
        AppMethodBeat.o(35141);
    }
}
