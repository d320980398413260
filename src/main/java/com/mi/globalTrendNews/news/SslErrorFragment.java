/*
 * Shows a dialog that asks whether to continue past an SSL error. Its continue and cancel buttons
 * call proceed or cancel on the handler reached through the listener, then dismiss the dialog.
 * setListener must be called before a click for the handler to be reached.
 */
package com.mi.globalTrendNews.news;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.main.core.BaseDialogFragment;
import app.main.core.web.SslErrorCallback;

public class SslErrorFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface SslErrorListener {

    }
    public SslErrorListener listener;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_ssl_error;
    }

    @Override
    public void bindClickListeners(View rootView) {
        rootView.findViewById(R.id.ssl_error_continue).setOnClickListener(this);
        rootView.findViewById(R.id.ssl_error_cancel).setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ssl_error_continue) {
            // The listener is cast to SslErrorCallback, so any other SslErrorListener
            // implementation would throw ClassCastException here.
            if (listener != null) {
                ((SslErrorCallback) listener).handler.proceed();
            }
        } else if (id == R.id.ssl_error_cancel) {
            if (listener != null) {
                ((SslErrorCallback) listener).handler.cancel();
            }
        }
        // This runs for every click on either bound button, whether or not a listener was set.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    public void setListener(SslErrorListener listener) {
        this.listener = listener;
    }
}
