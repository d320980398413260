/*
 * Centered message dialog whose texts are gathered by chained setters into a Bundle field; show()
 * installs that Bundle as the fragment arguments before the deferred show. setupViews reads those
 * arguments to fill the tips, content and button labels. onClick maps each button to the action
 * listener and then dismisses. The setters must run before show, since the arguments are read only
 * when the view is created.
 */
package com.alnevia;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class OriginalDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface OnActionListener {
        void onCancel(OriginalDialogFragment dialog);

        void onConfirm(OriginalDialogFragment dialog);

        void onDismissed(OriginalDialogFragment dialog);

        void onMore(OriginalDialogFragment dialog);
    }

    /**
     * Filled by the setters and attached as the fragment arguments only when show(FragmentManager)
     * is called; its integer values are string resource ids.
     */
    public Bundle arguments = new Bundle();
    public OnActionListener actionListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_original;
    }

    /**
     * Without this flag setupViews never makes the more button visible, although its click
     * listener is still attached.
     */
    public OriginalDialogFragment showMore() {
        arguments.putBoolean("show_more", true);
        return this;
    }

    public OriginalDialogFragment setActionListener(OnActionListener listener) {
        actionListener = listener;
        return this;
    }

    public OriginalDialogFragment setContent(String content) {
        arguments.putString("content", content);
        return this;
    }

    @Override
    public void setupViews(View view) {
        // Arguments are null only if the dialog was shown through showDialog without show(); the
        // view then reports a confirm and closes at once.
        if (getArguments() == null) {
            if (actionListener != null) {
                actionListener.onConfirm(this);
            }
            dismissSafely();
        } else {
            int tips = getArguments().getInt("tips");
            // 0 is getInt's default when no tips id was set, so the tips view is hidden; any other
            // value is resolved as a string resource.
            if (tips == 0) {
                view.findViewById(R.id.tips).setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.tips)).setText(tips);
            }
            String content = getArguments().getString("content");
            ((TextView) view.findViewById(R.id.content)).setText(content);
            // A button with no label id keeps its layout text and gets no click listener, so
            // tapping it does nothing.
            if (getArguments().getInt("confirm") != 0) {
                TextView confirm = (TextView) view.findViewById(R.id.confirm);
                confirm.setOnClickListener(this);
                confirm.setText(getArguments().getInt("confirm"));
            }
            if (getArguments().getInt("cancel") != 0) {
                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                cancel.setOnClickListener(this);
                cancel.setText(getArguments().getInt("cancel"));
            }
            TextView more = (TextView) view.findViewById(R.id.more);
            more.setOnClickListener(this);
            // For example, showMore() without setMoreText keeps the layout's label but still shows
            // the button.
            if (getArguments().getBoolean("show_more")) {
                if (getArguments().getInt("more") != 0) {
                    more.setText(getArguments().getInt("more"));
                }
                more.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void show(FragmentManager manager) {
        // Replaces the base show so that the collected arguments are attached before the show is
        // posted.
        setArguments(arguments);
        showDialog(manager, "BaseDialogFragment");
    }

    public OriginalDialogFragment setCancelText(int text) {
        arguments.putInt("cancel", text);
        return this;
    }

    public OriginalDialogFragment setConfirmText(int text) {
        arguments.putInt("confirm", text);
        return this;
    }

    public OriginalDialogFragment setMoreText(int text) {
        arguments.putInt("more", text);
        return this;
    }

    public OriginalDialogFragment setTipsText(int text) {
        arguments.putInt("tips", text);
        return this;
    }

    /**
     * Each handled button fires its listener callback first and then dismisses, which leads to
     * onDismissed through onDismiss.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (actionListener != null) {
                    actionListener.onCancel(this);
                }
                dismissSafely();
                break;
            case R.id.confirm:
                if (actionListener != null) {
                    actionListener.onConfirm(this);
                }
                dismissSafely();
                break;
            case R.id.more:
                if (actionListener != null) {
                    actionListener.onMore(this);
                }
                dismissSafely();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // super already applied the gravity field and the touch-outside flag; this replaces
            // the gravity with center and swaps the animation style.
            window.setGravity(Gravity.CENTER);
            window.setLayout(-1, -2);
            window.setWindowAnimations(R.style.OriginalDialogAnimation);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (actionListener != null) {
            actionListener.onDismissed(this);
        }
    }
}
