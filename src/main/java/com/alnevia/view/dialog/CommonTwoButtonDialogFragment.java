/*
 * A dialog with an optional title, an optional message and two buttons, all set from its argument
 * bundle. initView fills the views from the "title", "message", "positive" and "negative" keys and
 * wires both buttons to this fragment. onCreateDialog centres the window at full width. Either
 * button calls the matching method on the listener given to setListener, if there is one, and then
 * closes the dialog.
 */
package com.alnevia.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yalantis.ucrop.R;

import app.main.ui.dialog.BaseDialogFragment;
import app.main.ui.dialog.callback.DialogButtonListener;

public class CommonTwoButtonDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public DialogButtonListener listener;

    @Override
    public int getLayoutId() {
        return com.funnypuri.client.R.layout.dialog_common_two_button;
    }

    @Override
    public void initView(View view) {
        TextView textView;
        Bundle arguments = getArguments();
        // Without arguments, the views keep their layout defaults, but the buttons are still wired
        // below.
        if (arguments != null) {
            String string = arguments.getString("title");
            TextView textView2 = (TextView) view.findViewById(R.id.title);
            // An empty or missing title hides the view (8 is View.GONE) instead of leaving a blank
            // gap; 0 is View.VISIBLE.
            if (TextUtils.isEmpty(string)) {
                textView2.setVisibility(8);
            } else {
                textView2.setVisibility(0);
                textView2.setText(string);
            }
            String string2 = arguments.getString("message");
            textView = (TextView) view.findViewById(R.id.message);
            // The message follows the title's rule. For example, with no "message" key only the
            // title and the buttons show.
            if (TextUtils.isEmpty(string2)) {
                textView.setVisibility(8);
            } else {
                textView.setVisibility(0);
                textView.setText(string2);
            }
            ((TextView) view.findViewById(com.funnypuri.client.R.id.positive_btn)).setText(arguments.getString("positive"));
            ((TextView) view.findViewById(com.funnypuri.client.R.id.negative_btn)).setText(arguments.getString("negative"));
        }
        view.findViewById(com.funnypuri.client.R.id.positive_btn).setOnClickListener(this);
        view.findViewById(com.funnypuri.client.R.id.negative_btn).setOnClickListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER, and a layout of -1 by -2 makes the window match the screen
            // width and wrap its content height.
            window.setGravity(17);
            window.setLayout(-1, -2);
            window.setWindowAnimations(com.funnypuri.client.R.style.OriginalDialogAnimation);
        }
        return onCreateDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // The negative button is checked first. Any other id skips both branches but is still
        // tracked below.
        if (id != com.funnypuri.client.R.id.negative_btn) {
            if (id == com.funnypuri.client.R.id.positive_btn) {
                DialogButtonListener buttonListener = this.listener;
                if (buttonListener != null) {
                    buttonListener.onPositiveClick();
                }
                // The listener runs before the dialog closes, and the dialog closes even when no
                // listener is set.
                closeDialog();
            }
        } else {
            DialogButtonListener buttonListener2 = this.listener;
            if (buttonListener2 != null) {
                buttonListener2.onNegativeClick();
            }
            closeDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Passing null makes both buttons only close the dialog.
     */
    public void setListener(DialogButtonListener buttonListener) {
        this.listener = buttonListener;
    }
}
