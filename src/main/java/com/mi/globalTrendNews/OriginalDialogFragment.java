/*
 * Centered confirm dialog configured through chained with* calls that fill a Bundle. showFragment
 * turns that Bundle into the fragment arguments, and bindContent reads it back to set the tips,
 * the content text and the confirm, cancel and optional more buttons. Each button click notifies
 * the Listener and dismisses the dialog, and onDismiss reports the dismissal.
 */
package com.mi.globalTrendNews;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.minezo.news.BaseDialogFragment;

public class OriginalDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public Listener callback;
    /**
     * Builder state that becomes the fragment arguments only in showFragment.
     */
    public Bundle mArguments = new Bundle();
    
    public OriginalDialogFragment withShowMore() {
        mArguments.putBoolean("show_more", true);
        return this;
    }
    
    public OriginalDialogFragment withContent(String content) {
        mArguments.putString("content", content);
        return this;
    }
    
    /**
     * Button texts are string resource ids; an unset key reads back as 0, so that button keeps its
     * layout text and gets no click listener.
     */
    public OriginalDialogFragment withCancelText(@StringRes int res) {
        mArguments.putInt("cancel", res);
        return this;
    }
    
    public OriginalDialogFragment withConfirmText(@StringRes int res) {
        mArguments.putInt("confirm", res);
        return this;
    }
    
    public OriginalDialogFragment withMoreText(@StringRes int res) {
        mArguments.putInt("more", res);
        return this;
    }
    
    public OriginalDialogFragment withTips(@StringRes int res) {
        mArguments.putInt("tips", res);
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each button notifies the callback if one is set and then dismisses; a click is recorded
        // for analytics whichever view was clicked.
        switch (v.getId()) {
            case R.id.confirm:
                if (callback != null) {
                    callback.onConfirm(this);
                }
                dismissDialog();
                break;
            case R.id.cancel:
                if (callback != null) {
                    callback.onCancel(this);
                }
                dismissDialog();
                break;
            case R.id.more:
                if (callback != null) {
                    callback.onMore(this);
                }
                dismissDialog();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            window.setGravity(17);
            window.setLayout(-1, -2);
            window.setWindowAnimations(R.style.OriginalDialogAnimation);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // dismissInternal runs only while the view still exists; the callback is notified either
        // way.
        if (!mViewDestroyed) {
            dismissInternal(true, true);
        }
        if (callback != null) {
            callback.onDismissed(this);
        }
    }

    public OriginalDialogFragment setCallback(Listener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void bindContent(View contentView) {
        // With no arguments, for example when showFragment was skipped, the dialog is treated as
        // confirmed and dismissed at once.
        if (getArguments() == null) {
            if (callback != null) {
                callback.onConfirm(this);
            }
            dismissDialog();
            return;
        }

        int tipsRes = getArguments().getInt("tips");
        // A tips id of 0 hides the tips view; content is set even when it is null.
        if (tipsRes == 0) {
            contentView.findViewById(R.id.tips).setVisibility(View.GONE);
        } else {
            TextView tips = contentView.findViewById(R.id.tips);
            tips.setText(tipsRes);
        }

        String content = getArguments().getString("content");
        TextView contentText = contentView.findViewById(R.id.content);
        contentText.setText(content);

        // Confirm and cancel become clickable only when their text was set through the builder.
        if (getArguments().getInt("confirm") != 0) {
            TextView confirmBtn = contentView.findViewById(R.id.confirm);
            confirmBtn.setOnClickListener(this);
            confirmBtn.setText(getArguments().getInt("confirm"));
        }

        if (getArguments().getInt("cancel") != 0) {
            TextView cancelBtn = contentView.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(this);
            cancelBtn.setText(getArguments().getInt("cancel"));
        }

        // More always gets the listener but becomes visible only with show_more. Without
        // withMoreText it keeps the layout's text.
        TextView moreBtn = contentView.findViewById(R.id.more);
        moreBtn.setOnClickListener(this);
        if (getArguments().getBoolean("show_more")) {
            if (getArguments().getInt("more") != 0) {
                moreBtn.setText(getArguments().getInt("more"));
            }
            moreBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFragment(FragmentManager fm) {
        // Arguments are attached here, so the with* calls must come before this.
        setArguments(mArguments);
        show(fm, "BaseDialogFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_original;
    }

    /**
     * onDismissed is reported from onDismiss, apart from the confirm, cancel and more
     * notifications.
     */
    public interface Listener {
        void onConfirm(OriginalDialogFragment dialog);

        void onCancel(OriginalDialogFragment dialog);

        void onMore(OriginalDialogFragment dialog);

        void onDismissed(OriginalDialogFragment dialog);
    }
    
}
