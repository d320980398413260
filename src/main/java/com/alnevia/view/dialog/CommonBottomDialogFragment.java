/*
 * Shows a bottom-placed dialog with an optional title, message and icon and two text buttons,
 * normally created through Companion.newInstance. newInstance packs the texts and the icon id into
 * the argument Bundle and sets the base class's gravity to Gravity.BOTTOM. initView reads the same
 * keys back to fill the views, and onClick turns the positive and negative buttons into
 * FeedActions onRetry and onEmpty calls before dismissing. onDismiss forwards each dismissal to an
 * optional DismissListener. The keys written in newInstance and read in initView must stay
 * identical.
 */
package com.alnevia.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.inmobi.ads.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dialog.BaseDialogFragment;
import app.feed.callback.DismissListener;
import app.feed.callback.FeedActions;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommonBottomDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Holds the factory; created once in the static initializer below.
     */
    public static final Companion companion;
    /**
     * Set through setActionListener or directly; while it is null, button clicks only dismiss.
     */
    public FeedActions actionListener;

    /**
     * Called from onDismiss, so it fires for button presses, the close id and any other dismissal
     * that reaches onDismiss.
     */
    public DismissListener dismissListener;

    static {
        AppMethodBeat.i(43384);
        companion = new Companion(null);
        AppMethodBeat.o(43384);
    }

    @Override
    public int getLayoutId() {
        return com.funnypuri.client.R.layout.dialog_bottom;
    }

    @Override
    public void initView(View view) {
        AppMethodBeat.i(43364);
        // Lookups are not null-checked, so the layout must contain all five ids or the calls below
        // throw NullPointerException.
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView messageView = (TextView) view.findViewById(com.applovin.sdk.R.id.message);
        TextView positiveBtn = (TextView) view.findViewById(com.funnypuri.client.R.id.positive_btn);
        TextView negativeBtn = (TextView) view.findViewById(com.funnypuri.client.R.id.negative_btn);
        ImageView ivIcon = (ImageView) view.findViewById(com.funnypuri.client.R.id.iv_dialog_icon);
        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            String message = bundle.getString("message");
            String positive = bundle.getString("positive");
            String negative = bundle.getString("negative");
            // Defaults to 0 when absent. Only a positive id shows the icon; otherwise the icon
            // keeps its layout visibility.
            int iconResId = bundle.getInt("iconResourceId", 0);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
            // Null labels show as empty text.
            positiveBtn.setText(positive);
            negativeBtn.setText(negative);
            if (iconResId > 0) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(iconResId);
            }
        }
        AppMethodBeat.o(43364);
    }

    public final void setActionListener(FeedActions feedActions) {
        AppMethodBeat.i(43371);
        this.actionListener = feedActions;
        AppMethodBeat.o(43371);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43367);
        switch (view.getId()) {
            // Dismisses without any FeedActions callback.
            case com.funnypuri.client.R.id.close:
                dismissSafely();
                break;
            case com.funnypuri.client.R.id.negative_btn:
                FeedActions feedActions = this.actionListener;
                if (feedActions != null) {
                    feedActions.onEmpty();
                }
                dismissSafely();
                break;
            // Positive maps to onRetry and negative to onEmpty, each calling back before
            // dismissSafely.
            case com.funnypuri.client.R.id.positive_btn:
                FeedActions feedActions2 = this.actionListener;
                if (feedActions2 != null) {
                    feedActions2.onRetry();
                }
                dismissSafely();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43367);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(43396);
        super.onDestroyView();
        AppMethodBeat.i(43393);
        AppMethodBeat.o(43393);
        AppMethodBeat.o(43396);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.i(43369);
        super.onDismiss(dialogInterface);
        // Runs after super.onDismiss, so the listener is told once the base class has handled the
        // dismissal.
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        AppMethodBeat.o(43369);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Example: newInstance(null, "Retry?", "Yes", "No", 0) gives a dialog with the title
         * hidden, the message shown, and no icon, since 0 is not above 0.
         */
        public final CommonBottomDialogFragment newInstance(String title, String message, String positive, String negative, int iconResId) {
            AppMethodBeat.i(43362);
            CommonBottomDialogFragment dialogFragment = new CommonBottomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("positive", positive);
            bundle.putString("negative", negative);
            bundle.putInt("iconResourceId", iconResId);
            // Building the fragment with its constructor instead of this factory leaves both
            // gravity and the arguments unset, so initView fills nothing.
            dialogFragment.gravity = Gravity.BOTTOM;
            dialogFragment.setArguments(bundle);
            AppMethodBeat.o(43362);
            return dialogFragment;
        }
    }

}
