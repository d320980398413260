/*
 * Base class for the app's dialog fragments. Subclasses supply a layout id and wire up their views
 * in initViews. This class styles the window as a full-width sheet placed by gravity (bottom by
 * default), dims the content behind it, logs each lifecycle step under the "PagePath" tag and
 * forwards visibility events to Sensors analytics. Showing can be deferred with showAsync, closing
 * goes through dismissSafely, and an optional DismissListener is told about onDestroy.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import androidx.fragment.app.DialogFragment;

import miui.common.log.LogRecorder;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * cancelOnTouchOutside, gravity and height are read only in onCreateDialog, so changing them
     * after the dialog exists has no effect.
     */
    public boolean cancelOnTouchOutside = true;
    public DismissListener dismissListener;
    public int gravity = Gravity.BOTTOM;
    /**
     * Window height in pixels or a LayoutParams constant; the width is fixed at MATCH_PARENT in
     * onCreateDialog.
     */
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public interface DismissListener {
        /**
         * Called from onDestroy after super.onDestroy has run, with the fragment being destroyed
         * as the argument.
         */
        void onFragmentDestroyed(DialogFragment fragment);
    }

    public void setStatusBarTransparent(Window window) {
        // On Lollipop and later, content is laid out under the status bar and the bar is made
        // transparent. Older versions get the translucent-status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public void showAsync(FragmentManager fragmentManager, String tag) {
        // Posting defers the show to a later pass of the current thread's looper, so the caller
        // returns first. DialogShowTask then checks whether showing is still allowed.
        new Handler().post(new DialogShowTask(this, fragmentManager, tag));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is STYLE_NORMAL, and the DialogTheme resource supplies the window theme.
        setStyle(0, R.style.DialogTheme);
        LogRecorder.d(4, "PagePath", "onFragmentCreate:" + this);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(this.gravity);
            // -1 is MATCH_PARENT, so the dialog spans the full width at the configured height.
            window.setLayout(-1, this.height);
            window.setWindowAnimations(R.style.DialogAnimation);
        }
        dialog.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LogRecorder.d(4, "PagePath", "onFragmentCreateView:" + this);
        // The two-argument inflate attaches the layout to viewGroup when viewGroup is non-null,
        // and in that case returns viewGroup rather than the inflated layout.
        return layoutInflater.inflate(getLayoutId(), viewGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onFragmentDestroyed(this);
        }
        LogRecorder.d(4, "PagePath", "onFragmentDestroy:" + this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogRecorder.d(4, "PagePath", "onFragmentDestroyView:" + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogRecorder.d(4, "PagePath", "onFragmentPause:" + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogRecorder.d(4, "PagePath", "onFragmentResume:" + this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Dim the content behind the dialog
            attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // The FLAG_DIM_BEHIND flag is what makes dimAmount apply; 0.67 darkens the background
            // by about two-thirds. Because this runs in onStart, the dim is set again each time
            // the dialog starts.
            attributes.dimAmount = 0.67f;
            window.setAttributes(attributes);
        }
        LogRecorder.d(4, "PagePath", "onFragmentStart:" + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogRecorder.d(4, "PagePath", "onFragmentStop:" + this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // initViews runs once the layout has been inflated and before the analytics hook, so
        // subclasses can look up their views here.
        initViews(view);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    public void dismissSafely() {
        // Without a fragment manager the fragment is not added, so there is nothing to dismiss.
        // dismissAllowingStateLoss lets the close go ahead even after state was saved, and that
        // transaction is lost if the activity is later restored.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes, like the user-visible hint below and the resume and view-creation
        // hooks above, are passed on to Sensors analytics.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
