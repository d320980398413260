/*
 * A general dialog whose title, message, up to three buttons, close icon and optional extra layout
 * all come from its arguments. newInstance stores the texts, and initViews reads them when the
 * view is built, hiding any part whose text is empty. initViews then hands the root view to
 * contentListener. Each button click is reported to buttonListener, dismisses the dialog and is
 * recorded by the click tracker. Every dismissal then reaches dismissListener4.
 */
package com.alnevia.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.ui.ViewUtils;
import app.dialog.BaseDialogFragment;
import app.ui.listener.DismissListener;
import app.ui.listener.ExtendedStateListener;
import app.ui.listener.StateListener;
import app.ui.listener.ViewClickListener;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CommonDialogFragment extends BaseDialogFragment implements View.OnClickListener{
    /**
     * Receives button clicks. The more button reaches it only when it also implements
     * ExtendedStateListener.
     */
    public StateListener buttonListener;
    public app.ui.listener.DismissListener dismissListener4;
    public ViewClickListener contentListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(36802);
        int i = v.getId();
        // Positive calls onShow, negative calls onHide, more calls onReady and the close icon
        // calls onError. Every branch dismisses even when no listener is set.
        if (i == R.id.positive_btn) {
            if (buttonListener != null) {
                buttonListener.onShow();
            }
            dismissSafely();

        } else if (i == R.id.more_btn) {
            if (buttonListener instanceof ExtendedStateListener) {
                ((ExtendedStateListener) buttonListener).onReady();
            }
            dismissSafely();

        } else if (i == R.id.negative_btn) {
            if (buttonListener != null) {
                buttonListener.onHide();
            }
            dismissSafely();

        } else if (i == R.id.close) {
            if (buttonListener != null) {
                buttonListener.onError();
            }
            dismissSafely();

        }
        // Runs for every click, including ids that none of the branches handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(36802);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.i(36808);
        super.onDismiss(dialog);
        // Reached after the base handling on every dismissal, so button clicks end here too.
        if (dismissListener4 != null) {
            dismissListener4.onDismiss();
        }
        AppMethodBeat.o(36808);
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(36798);
        TextView title = (TextView) view.findViewById(com.inmobi.ads.R.id.title);
        TextView message = (TextView) view.findViewById(com.applovin.sdk.R.id.message);

        final TextView positiveBtn = view.findViewById(R.id.positive_btn);
        final TextView negativeBtn = view.findViewById(R.id.negative_btn);
        final TextView more_btn = view.findViewById(R.id.more_btn);

        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        more_btn.setOnClickListener(this);

        Bundle args = getArguments();

        // Without arguments, none of the settings below apply. Texts and buttons stay as inflated,
        // and the close icon is neither toggled nor wired.
        if (args != null) {
            String titleStr = args.getString("title");

            if (TextUtils.isEmpty(titleStr)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(titleStr);
            }

            String messageStr = args.getString("message");
            if (TextUtils.isEmpty(messageStr)) {
                message.setVisibility(View.GONE);
            } else {
                message.setVisibility(View.VISIBLE);
                message.setText(messageStr);

                // A lone message is enlarged to 16 sp and recoloured in place of the missing
                // title. For example, title "" and message "Saved" gives a single 16 sp line.
                if (title.getVisibility() == View.GONE && getContext() != null) {
                    message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    message.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black_80alpha));
                }
            }

            String positiveStr = args.getString("positive");
            String moreStr= args.getString("more");
            String negativeStr = args.getString("negative");
            positiveBtn.setText(positiveStr);
            negativeBtn.setText(negativeStr);

            boolean isPositiveNull = TextUtils.isEmpty(positiveStr);
            boolean isNegativeNull = TextUtils.isEmpty(negativeStr);
            boolean isMoreNull = TextUtils.isEmpty(moreStr);

            // The split view goes as soon as either text is empty. With positive "OK" and negative
            // null, only OK stays visible and the split is hidden.
            if (isPositiveNull || isNegativeNull) {
                view.findViewById(R.id.btn_split).setVisibility(View.GONE);

                if (isPositiveNull) {
                    positiveBtn.setVisibility(View.GONE);
                }

                if (isNegativeNull) {
                    negativeBtn.setVisibility(View.GONE);
                }
            }

            // When a more label exists, the positive button switches to the e9e9e9 rounded
            // background and the 303030 text colour.
            if (!isMoreNull) {
                more_btn.setText(moreStr);
                positiveBtn.setBackgroundResource(R.drawable.corners_22_e9e9e9_bg);
                positiveBtn.setTextColor(getResources().getColor(R.color.color_303030));
            } else {
                more_btn.setVisibility(View.GONE);
            }

            // 0 means no custom layout. A non-zero id is inflated and attached inside custom_view.
            int layoutId = args.getInt("customLayout", 0);
            if (layoutId != 0) {
                ViewGroup customLayout = (ViewGroup) view.findViewById(R.id.custom_view);
                LayoutInflater.from(getContext()).inflate(layoutId, customLayout, true);
            }

            boolean rightTopClose = args.getBoolean("rightTopClose", false);

            View close = view.findViewById(R.id.close);
            close.setVisibility(rightTopClose ? View.VISIBLE : View.GONE);
            // The close icon gets a click handler only when shown, so its onError branch cannot
            // fire otherwise.
            if (rightTopClose) {
                close.setOnClickListener(this);
            }
        }

        // Called after all argument handling, so the listener sees the final view and can still
        // change it.
        if (contentListener != null) {
            contentListener.onClick(view);
        }

        // Applied last, after the positive button's background may have been replaced above.
        ViewUtils.applyCornerRadius(positiveBtn, positiveBtn, null, 22.5f);
        ViewUtils.applyCornerRadius(more_btn, more_btn, null, 22.5f);

        AppMethodBeat.o(36798);
    }

    /**
     * A dialog with the given texts, stored under the argument keys initViews reads.
     */
    public static CommonDialogFragment newInstance(String title, String message, String positive, String negative, String more) {
        // customLayout and rightTopClose are not set here, so these dialogs get no custom content
        // and no close icon.
        CommonDialogFragment dialog = new CommonDialogFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putString("more", more);
        dialog.setArguments(args);
        return dialog;
    }
}
