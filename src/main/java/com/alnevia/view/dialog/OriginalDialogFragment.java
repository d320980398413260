/*
 * A centred, full-width dialog with a content text and confirm, cancel and more buttons whose
 * labels are string resource ids. The chained setters fill the args bundle, and show attaches it
 * as the fragment arguments and shows the dialog. initViews reads the arguments back when the view
 * is built. Each handled click goes to listener and then dismisses, and every dismissal also calls
 * listener.onDismissed.
 */
package com.alnevia.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.dialog.BaseDialogFragment;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class OriginalDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Filled by the setters from construction on, and only becomes the fragment arguments when
     * show runs.
     */
    public Bundle args;
    public ActionListener listener;

    public interface ActionListener {
        void onCancel(OriginalDialogFragment dialog);

        void onMore(OriginalDialogFragment dialog);

        void onDismissed(OriginalDialogFragment dialog);

        void onConfirm(OriginalDialogFragment dialog);

    }

    public OriginalDialogFragment() {
        AppMethodBeat.i(36791);
        args = new Bundle();
        AppMethodBeat.o(36791);
    }

    /**
     * Takes a string resource id. A value of 0 leaves the cancel button unlabelled and without a
     * click handler.
     */
    public OriginalDialogFragment setCancel(int cancel) {
        AppMethodBeat.i(36806);
        args.putInt("cancel", cancel);
        AppMethodBeat.o(36806);
        return this;
    }

    public OriginalDialogFragment setConfirm(int confirm) {
        AppMethodBeat.i(36803);
        args.putInt("confirm", confirm);
        AppMethodBeat.o(36803);
        return this;
    }

    public OriginalDialogFragment setContent(String content) {
        AppMethodBeat.i(36799);
        args.putString("content", content);
        AppMethodBeat.o(36799);
        return this;
    }

    public void show(FragmentManager fm) {
        AppMethodBeat.i(36839);
        // Once this fragment's state is saved, showing is skipped, so the dialog simply does not
        // appear.
        if (fm != null && isStateSaved()) {
            AppMethodBeat.o(36839);
            return;
        }
        setArguments(args);
        showAsync(fm, "BaseDialogFragment");
        AppMethodBeat.o(36839);
    }


    @Override
    public void onClick(View v) {
        AppMethodBeat.i(36829);
        // Each handled id notifies listener first and then dismisses. Other ids only have the
        // click tracked.
        switch (v.getId()) {
            case R.id.confirm:
                if (listener != null) {
                    listener.onConfirm(this);
                }
                dismissSafely();
                break;
            case R.id.more:
                if (listener != null) {
                    listener.onMore(this);
                }
                dismissSafely();
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onCancel(this);
                }
                dismissSafely();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(36829);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(36818);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.OriginalDialogAnimation);
        }
        AppMethodBeat.o(36818);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.i(36834);
        super.onDismiss(dialog);
        // Runs after super on every dismissal, so a confirm click produces onConfirm followed by
        // onDismissed.
        if (listener != null) {
            listener.onDismissed(this);
        }
        AppMethodBeat.o(36834);
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(36822);
        // Missing arguments are treated as an immediate confirmation: listener gets onConfirm and
        // the dialog dismisses before any view is configured.
        if (getArguments() == null) {
            if (listener != null) {
                listener.onConfirm(this);
            }
            dismissSafely();
            AppMethodBeat.o(36822);
            return;
        }

        int tips = getArguments().getInt("tips");
        // getInt returns 0 for an absent key, and that hides the tips view.
        if (tips == 0) {
            view.findViewById(R.id.tips).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.tips)).setText(tips);
        }

        String content = getArguments().getString("content");
        TextView contentView = (TextView) view.findViewById(com.applovin.sdk.R.id.content);
        contentView.setText(content);


        // An absent or zero confirm id leaves the button unlabelled and without a click handler,
        // so tapping it does nothing here. setConfirm(0) has the same effect.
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

        // The more button always has a click handler. It is labelled and made visible only when
        // show_more is true, and otherwise keeps the visibility the layout gives it.
        TextView more = (TextView) view.findViewById(R.id.more);
        more.setOnClickListener(this);
        if (getArguments().getBoolean("show_more")) {
            more.setText(getArguments().getInt("more"));
            more.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(36822);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_original;
    }
}
