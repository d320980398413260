package com.alnevia.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.utils.FastOnClick;

import app.privacy.BaseDialogFragment;
import app.privacy.Dismissible;
import app.privacy.PrivacyUtils;
import app.privacy.ProcessKiller;
import app.util.MainHandler;

/**
 * Second privacy dialog, offering agree or exit. One FastOnClick handles both buttons by view id.
 * Agree stores the privacy flag, notifies the listener and dismisses the dialog. Exit finishes the
 * host activity and posts ProcessKiller.INSTANCE on MainHandler with a 500 ms delay.
 * onCreateDialog centres the window at wrap-content size with a custom animation. Each method is
 * bracketed by a paired AppMethodBeat.i and o call with the same id.
 */
public final class PrivacyConfirmDialogFragment extends BaseDialogFragment {

    /**
     * Built once in the constructor and shared by both buttons.
     */
    public final FastOnClick clickListener;

    public PrivacyConfirmDialogFragment() {
        AppMethodBeat.i(30344);
        clickListener = new FastOnClick() {

            @Override
            public void onFastClick(View view) {
                AppMethodBeat.i(30299);
                // A null view gives a null id, so neither branch matches and the click is ignored.
                Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
                if (viewId != null && viewId.intValue() == R.id.tv_agree) {
                    // The flag is written before the listener runs and before the dialog is
                    // dismissed.
                    PrivacyUtils.setPrivacyFlag(getActivity(), true);
                    // The inherited listener is set by whoever shows this dialog; when it is null,
                    // agreeing only stores the flag and dismisses.
                    Dismissible dismissible = PrivacyConfirmDialogFragment.this.listener;
                    if (dismissible != null) {
                        dismissible.onDismiss();
                    }
                    dismissSafely();
                } else if (viewId != null && viewId.intValue() == R.id.tv_exit) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        // With no host activity the finish is skipped, but the delayed task is
                        // still posted.
                        activity.finish();
                    }
                    AppMethodBeat.i(30337);
                    // The 500 ms delay lets the finish request go through before
                    // ProcessKiller.INSTANCE runs.
                    MainHandler.postDelayed(ProcessKiller.INSTANCE, 500L);
                    AppMethodBeat.o(30337);
                }
                AppMethodBeat.o(30299);
            }
        };
        AppMethodBeat.o(30344);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_confirm;
    }

    @Override
    public void initView(View view) {
        AppMethodBeat.i(30340);
        if (view != null) {
            // When view is null, neither button gets a listener.
            view.findViewById(R.id.tv_agree).setOnClickListener(clickListener);
            view.findViewById(R.id.tv_exit).setOnClickListener(clickListener);
        }
        AppMethodBeat.o(30340);
    }

    @Override
    public void onDialogDestroyed() {
        AppMethodBeat.i(30350);

        AppMethodBeat.o(30350);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(30336);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        // Without a window, the dialog keeps its default gravity, size and animation.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            window.setWindowAnimations(R.style.OriginalDialogAnimation);
        }
        AppMethodBeat.o(30336);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(30354);
        super.onDestroyView();
        // Runs after the base teardown; here the hook does nothing.
        onDialogDestroyed();
        AppMethodBeat.o(30354);
    }
}
