/*
 * Abstract base for bottom-anchored dialog fragments: a subclass supplies a layout id,
 * onCreateView inflates it, and onViewCreated then hands the view to setupViews for binding.
 * Gravity, touch-outside cancel and the dismiss listener are plain fields that must be set before
 * the dialog is created, because onCreateDialog reads them then. showDialog defers showNow to a
 * posted Runnable and skips it when the fragment is already visible or added, or its manager's
 * state is saved. Lifecycle callbacks log under the "PagePath" tag and forward visibility events
 * to the Sensors analytics helper.
 */
package com.alnevia;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import lib.util.log.Logger;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Fired from onDestroy, so it runs when the fragment is destroyed rather than each time the
     * dialog is dismissed.
     */
    public interface OnDismissListener {
        void onDismiss(DialogFragment dialogFragment);
    }

    public OnDismissListener listener;
    /**
     * Read only in onCreateDialog, so changing it after the dialog exists has no effect; defaults
     * to bottom.
     */
    public int gravity = Gravity.BOTTOM;
    /**
     * Passed to setCanceledOnTouchOutside only, so it governs taps outside the window and not the
     * back key.
     */
    public boolean cancelable = true;

    /**
     * dismissAllowingStateLoss avoids the exception that dismiss throws after state is saved; the
     * manager check skips the call when the fragment is not attached.
     */
    public void dismissSafely() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    public abstract int getLayoutId();

    /**
     * Nothing in this class calls it. Before Lollipop it falls back to the translucent-status
     * flag, since setStatusBarColor needs API 21.
     */
    public void setupWindow(Window window) {
        // Lay out behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(0);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    public abstract void setupViews(View view);

    public void show(FragmentManager manager) {
        this.showDialog(manager, "BaseDialogFragment");
    }

    /**
     * Posts to a Handler on the calling thread's looper, so the checks and showNow run after the
     * current message finishes; the calling thread must have a looper.
     */
    public void showDialog(final FragmentManager manager, final String tag) {
        (new Handler()).post(new Runnable() {
            @Override
            public void run() {
                if (manager != null) {
                    if (!BaseDialogFragment.this.isVisible()) {
                        if (!BaseDialogFragment.this.isAdded()) {
                            // showNow commits synchronously and would throw once state is saved,
                            // so the show is dropped instead.
                            if (BaseDialogFragment.this.isStateSaved()) {
                                return;
                            }

                            // Any other failure from showNow is logged, not rethrown, because by
                            // now the caller has already returned.
                            try {
                                BaseDialogFragment.this.showNow(manager, tag);
                            } catch (Exception e) {
                                Logger.logException("BaseDialogFragment", "showDialog", e, new Object[0]);
                            }

                        }
                    }
                }
            }
        });
    }

    public void setOnDismissListener(BaseDialogFragment.OnDismissListener listener) {
        this.listener = listener;
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, so the window's look comes entirely from the given theme.
        setStyle(0, R.style.DialogTheme);
        Logger.log("PagePath", "onFragmentCreate:" + this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with the height
            // taken from the content.
            window.setLayout(-1, -2);
            window.setWindowAnimations(R.style.DialogAnimation);
        }
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("PagePath", "onFragmentCreateView:" + this);
        // The inflated view reaches the subclass through onViewCreated, which calls setupViews.
        return inflater.inflate(getLayoutId(), container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onDismiss(this);
        }
        Logger.log("PagePath", "onFragmentDestroy:" + this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("PagePath", "onFragmentDestroyView:" + this);
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("PagePath", "onFragmentPause:" + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("PagePath", "onFragmentResume:" + this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Runs on every start and marks the window to dim whatever is behind it, with 0.67 as
            // the dim level.
            attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            attributes.dimAmount = 0.67f;
            window.setAttributes(attributes);
        }
        Logger.log("PagePath", "onFragmentStart:" + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log("PagePath", "onFragmentStop:" + this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass binding runs before the analytics hook sees the view.
        setupViews(view);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
