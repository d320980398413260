/*
 * A full-screen download-progress dialog with a percentage label, a circular progress bar, a
 * failure icon, a retry button and an optional close button. The host sets the description,
 * cancelability and callback, then shows it. initViews binds the views and applies any description
 * and cancel setting stored before the views existed. Later setters update the views directly when
 * they are bound. Clicks on close or retry go to the Callback, and cancelable2 alone decides both
 * whether the dialog can be cancelled and whether the close icon is visible.
 */
package com.alnevia.downloadAndSave;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.CircleProgressView;

import app.dialog.BaseDialogFragment;

public class DownloadProcessFragment extends BaseDialogFragment implements View.OnClickListener {
    public TextView percentText;
    public CircleProgressView progressView;
    public ImageView failFlag;
    public TextView retryView;
    public TextView descView;
    /**
     * Holds the description so that text set before the views exist is still applied in initViews.
     */
    public String desc;
    public ImageView closeView;
    /**
     * Defaults to false, so the dialog cannot be cancelled and the close icon is hidden until
     * setCancelable(true) is called.
     */
    public boolean cancelable2;
    public DownloadProcessFragment.Callback callback;

    /**
     * Receives the user's choice; onClose fires just before the dialog dismisses itself, and
     * onRetry fires after the failure views are hidden.
     */
    public interface Callback {
        void onClose();

        void onRetry();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_progress;
    }

    @Override
    public void initViews(View contentView) {
        AppMethodBeat.i(44538);
        this.percentText = (TextView) contentView.findViewById(R.id.download_percent_txt);
        this.progressView = (CircleProgressView) contentView.findViewById(R.id.progress_view);
        this.retryView = (TextView) contentView.findViewById(R.id.download_retry);
        this.descView = (TextView) contentView.findViewById(R.id.download_desc);
        CharSequence charSequence = this.desc;
        // obj acts as a flag meaning "desc is empty". It is cleared only when desc has at least
        // one character, so a null or "" desc leaves the layout's own text unchanged.
        Object obj = 1;
        if (!(charSequence == null || charSequence.length() == 0)) {
            obj = null;
        }
        if (obj == null) {
            TextView textView = this.descView;
            if (textView != null) {
                textView.setText(this.desc);
            }
        }
        TextView textView2 = this.retryView;
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        this.closeView = (ImageView) contentView.findViewById(R.id.close);
        ImageView imageView = this.closeView;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        imageView = this.closeView;
        if (imageView != null) {
            // INVISIBLE rather than GONE keeps the close icon's space in the layout, so toggling
            // it does not shift other views.
            imageView.setVisibility(this.cancelable2 ? View.VISIBLE : View.INVISIBLE);
        }
        this.failFlag = (ImageView) contentView.findViewById(R.id.fail_flag);
        AppMethodBeat.o(44538);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44573);
        int id = v.getId();
        // The callback runs before dismissal, so the host is notified while the dialog is still
        // attached.
        if (id == R.id.close) {
            DownloadProcessFragment.Callback callback = this.callback;
            if (callback != null) {
                callback.onClose();
            }
            dismissSafely();
        } else if (id == R.id.download_retry) {
            // The retry button and failure icon are hidden before onRetry, so the dialog goes back
            // to its plain progress state as the new attempt starts.
            resetViews();
            DownloadProcessFragment.Callback callback = this.callback;
            if (callback != null) {
                callback.onRetry();
            }
        }
        // Click tracking runs for every click, including ids that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(44573);
    }

    public final void resetViews() {
        AppMethodBeat.i(44571);
        TextView textView = this.retryView;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        ImageView imageView = this.failFlag;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(44571);
    }

    public void releaseViews() {
        AppMethodBeat.i(44591);
        AppMethodBeat.o(44591);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(44531);
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog only exists once the fragment has started, so the stored flag is applied
            // here; touches outside the dialog never cancel it, whatever the flag.
            dialog.setCancelable(this.cancelable2);
        }
        dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog = getDialog();
        WindowManager.LayoutParams layoutParams;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                layoutParams = window.getAttributes();
                // A dim amount of 0.0 leaves the content behind the dialog undimmed.
                layoutParams.dimAmount = 0.0f;
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.CENTER);
            }
        }
        AppMethodBeat.o(44531);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(44527);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both dimensions.
            window.setLayout(-1, -1);
            window.setWindowAnimations(R.style.DownLoadDialogAnimation);
            setStatusBarTransparent(window);
        }
        AppMethodBeat.o(44527);
        return dialog;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        AppMethodBeat.i(44566);
        // Repeated calls with the same value do nothing. The base DialogFragment.setCancelable is
        // never invoked; cancelability is set on the Dialog here and again in onStart.
        if (cancelable != this.cancelable2) {
            this.cancelable2 = cancelable;
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCancelable(this.cancelable2);
            }
            ImageView imageView = this.closeView;
            if (imageView != null) {
                imageView.setVisibility(this.cancelable2 ? View.VISIBLE : View.INVISIBLE);
            }
            AppMethodBeat.o(44566);
            return;
        }
        AppMethodBeat.o(44566);
    }

    public final void setDesc(String description) {
        AppMethodBeat.i(44547);
        this.desc = description;
        Object obj = 1;
        // The value is always stored, but an empty or null one is not pushed to the view, so the
        // previous text stays on screen.
        if (!(description == null || description.length() == 0)) {
            obj = null;
        }
        if (obj == null) {
            TextView textView = this.descView;
            if (textView != null) {
                textView.setText(this.desc);
            }
        }
        AppMethodBeat.o(44547);
    }

    public final void setProgress(int progress) {
        AppMethodBeat.i(44543);
        AppMethodBeat.i(44551);
        TextView textView = this.percentText;
        if (textView != null) {
            // Example: 45 shows "45%", while 0 or a negative value shows an empty label; the
            // progress bar receives the raw value either way.
            textView.setText(progress > 0 ? progress + "%" : "");
        }
        CircleProgressView circleProgressView = this.progressView;
        if (circleProgressView != null) {
            circleProgressView.setCurrent(progress);
        }
        AppMethodBeat.o(44551);
        AppMethodBeat.o(44543);
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        AppMethodBeat.i(44557);
        super.showNow(manager, tag);
        // showNow commits at once, so the views are normally bound by now, and a reused dialog
        // opens without an earlier failure state.
        resetViews();
        AppMethodBeat.o(44557);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(44595);
        super.onDestroyView();
        releaseViews();
        AppMethodBeat.o(44595);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(44581);
        // The callback is cleared before the base teardown so no close or retry reaches the host
        // after destruction; the base dismissListener is cleared after it.
        this.callback = null;
        super.onDestroy();
        this.dismissListener = null;
        AppMethodBeat.o(44581);
    }
}
