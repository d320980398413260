/*
 * Shows a full-screen, undimmed progress dialog with a circular ring, a percentage label, an
 * optional description and, after a failure, a retry button and failure flag. Callers may set
 * desc, cancelable and progress before or after the views exist. Each setter stores the value in a
 * field and updates a view only if it is already bound, and bindViews applies the stored desc and
 * cancelable to the views it finds. showFailed reveals the retry controls and resets progress. A
 * retry click hides them again and hands the retry callback's activity to the collage export,
 * while the close button dismisses the dialog.
 */
package com.mi.globalTrendNews.downloadAndSave;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.BaseDialogFragment;
import com.mi.globalTrendNews.video.upload.effects.garviro.edit.RetryHandler;
import com.mi.globalTrendNews.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;
import com.mi.globalTrendNews.view.CircleProgressView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DownloadProcessFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Has no methods; onClick expects the stored instance to be a RetryHandler and reads its
     * activity field.
     */
    public interface RetryCallback {
    }

    public CircleProgressView progressView;
    public TextView percentTxt;
    public TextView retryButton;
    public ImageView closeButton;
    /**
     * Defaults to false, so the dialog starts non-cancelable with the close icon INVISIBLE until
     * setCancelable(true).
     */
    public boolean cancelable = false;
    /**
     * Holds the last value given to setProgress so getProgress works even before the views are
     * bound; showFailed resets it to 0.
     */
    public int progress;
    public String desc;
    public TextView descText;
    public RetryCallback retryCallback;
    public ImageView failFlag;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_progress;
    }

    @Override
    public void bindViews(View view) {
        percentTxt = (TextView) view.findViewById(R.id.download_percent_txt);
        progressView = (CircleProgressView) view.findViewById(R.id.progress_view);
        retryButton = view.findViewById(R.id.download_retry);
        descText = view.findViewById(R.id.download_desc);

        // A null or empty desc leaves the layout's own text in place.
        if (!TextUtils.isEmpty(desc)) {
            descText.setText(desc);
        }
        retryButton.setOnClickListener(this);
        closeButton = view.findViewById(R.id.close);
        closeButton.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the close icon's space reserved in the layout.
        if (cancelable) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.INVISIBLE);
        }
        failFlag = view.findViewById(R.id.fail_flag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        if (window != null) {
            // The window is stretched to full screen and given the download animation style before
            // the dialog is returned.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.DownLoadDialogAnimation);
            immersive(window);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied from the field here so a value set before the Dialog existed takes effect;
        // outside touches never dismiss it, even when cancelable.
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dimAmount of 0 removes the dimming normally drawn behind a dialog.
            lp.dimAmount = 0f;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // An unchanged value returns early and skips the dialog and view updates.
        if (this.cancelable == cancelable) {
            return;
        }
        this.cancelable = cancelable;
        // Before the dialog or views exist only the field changes, and onStart and bindViews apply
        // it later.
        if (getDialog() != null) {
            getDialog().setCancelable(this.cancelable);
        }
        if (closeButton != null) {
            if (this.cancelable) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (percentTxt != null) {
            // Zero or negative values blank the label instead of showing "0%", so showFailed's
            // setProgress(0) clears the text; 37 shows "37%". The ring receives the raw value
            // either way.
            if (progress > 0) {
                percentTxt.setText((String.valueOf(progress + "%")));
            } else {
                percentTxt.setText("");
            }
        }
        if (progressView != null) {
            progressView.setCurrent(progress);
        }
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        // Each showing starts with the retry controls hidden, undoing an earlier showFailed; this
        // runs after the synchronous showNow so views bound during it can be hidden.
        super.showNow(manager, tag);
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
        if (failFlag != null) {
            failFlag.setVisibility(View.GONE);
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
        // The text is stored even when the view is absent so bindViews can apply it; an empty
        // value is stored but does not clear a description already on screen.
        if (!TextUtils.isEmpty(this.desc) && descText != null) {
            descText.setText(this.desc);
        }
    }

    public void showFailed() {
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (failFlag != null) {
            failFlag.setVisibility(View.VISIBLE);
        }
        // Resetting to 0 also blanks the percent label, following the rule in setProgress.
        setProgress(0);
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }


    public int getProgress() {
        return progress;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_retry:
                // The failure state is hidden at once so the dialog returns to its in-progress
                // look while the export runs again.
                if (retryButton != null) retryButton.setVisibility(View.GONE);
                if (failFlag != null) failFlag.setVisibility(View.GONE);
                if (retryCallback != null) {
                    // The callback is cast to RetryHandler and its activity is passed to
                    // VideoGarviRoEditActivity.exportCollage.
                    VideoGarviRoEditActivity.exportCollage(((RetryHandler) (retryCallback)).activity);
                }
                break;
            case R.id.close:
                dismissDialog();
                break;
        }
        // Click tracking runs for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
