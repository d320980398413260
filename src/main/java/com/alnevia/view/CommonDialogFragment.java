/*
 * Confirmation dialog whose title, message and two button labels come from the arguments bundle,
 * with an optional ButtonClickListener told which button was pressed before the dialog dismisses
 * itself.
 */
package com.alnevia.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.alnevia.BaseDialogFragment;

public class CommonDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Optional; when unset, button clicks only dismiss the dialog.
     */
    public ButtonClickListener listener2;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void setupViews(View root) {
        // Without arguments the texts keep their layout values, but click handling is still
        // attached below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            TextView titleTv = (TextView) root.findViewById(com.yalantis.ucrop.R.id.title);
            // Title and message are hidden when null or empty, so the dialog shows only the parts
            // supplied.
            if (TextUtils.isEmpty(title)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            }

            String msg = bundle.getString("message");
            TextView messageTv = (TextView) root.findViewById(com.yalantis.ucrop.R.id.message);
            if (TextUtils.isEmpty(msg)) {
                messageTv.setVisibility(View.GONE);
            } else {
                messageTv.setVisibility(View.VISIBLE);
                messageTv.setText(msg);
            }

            TextView positiveBtn = (TextView) root.findViewById(R.id.positive_btn);
            // A missing "positive" or "negative" key passes null, which leaves the button showing
            // no text.
            positiveBtn.setText(bundle.getString("positive"));

            TextView nagativeBtn = (TextView) root.findViewById(R.id.negative_btn);
            nagativeBtn.setText(bundle.getString("negative"));
        }

        root.findViewById(R.id.positive_btn).setOnClickListener(this);
        root.findViewById(R.id.negative_btn).setOnClickListener(this);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener2 = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismissSafely, so it is called while the dialog is still shown;
        // ids other than the two buttons do nothing here.
        switch (v.getId()) {
            case R.id.negative_btn:
                if (listener2 != null) {
                    listener2.onNegative();
                }
                dismissSafely();
                break;
            case R.id.positive_btn:
                if (listener2 != null) {
                    listener2.onPositive();
                }
                dismissSafely();
                break;
            default:
                break;
        }
        // The analytics click hook runs for every click, after the listener and dismissal.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface ButtonClickListener {
        void onPositive();

        void onNegative();
    }
}
