/*
 * Shows a two-button confirmation dialog whose title, message, button labels and button colours
 * come from the fragment's argument Bundle, and reports the pressed button to a FeedActions
 * listener. initViews looks up the four text views, makes this class the click handler of both
 * buttons, then fills the views from the arguments. onClick maps the positive button to onRetry
 * and the negative button to onEmpty, then dismisses. The listener field is public and has to be
 * assigned before a click for a callback to fire; when it is null, a button press still dismisses
 * the dialog.
 */
package com.alnevia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dialog.BaseDialogFragment;
import app.feed.callback.FeedActions;

public final class CacheConfirmDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Receives the button callbacks; while it is null, clicks only dismiss the dialog and record
     * the click.
     */
    public FeedActions listener;

    @Override
    public int getLayoutId() {
        return R.layout.cache_dialog;
    }

    /**
     * Every lookup and every later use is null-guarded, so a null contentView or a layout lacking
     * one of the ids leaves that part unset instead of throwing.
     */
    @Override
    public void initViews(View contentView) {
        AppMethodBeat.i(43374);
        TextView titleView = contentView == null ? null : contentView.findViewById(R.id.cache_title);
        TextView messageView = contentView == null ? null : contentView.findViewById(R.id.cache_message);
        TextView positiveBtn = contentView == null ? null : contentView.findViewById(R.id.cache_positive_btn);
        TextView negativeBtn = contentView == null ? null : contentView.findViewById(R.id.cache_negative_btn);
        if (positiveBtn != null) {
            positiveBtn.setOnClickListener(this);
        }
        if (negativeBtn != null) {
            negativeBtn.setOnClickListener(this);
        }

        // Without arguments nothing is filled in, and the views keep whatever the layout gives
        // them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            // TextUtils.isEmpty treats null and "" alike, so a missing "title" key hides the title
            // view.
            if (TextUtils.isEmpty(title)) {
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                }
            } else {
                if (titleView != null) {
                    titleView.setVisibility(View.VISIBLE);
                }
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
            String message = bundle.getString("message");
            if (TextUtils.isEmpty(message)) {
                if (messageView != null) {
                    messageView.setVisibility(View.GONE);
                }
            } else {
                if (messageView != null) {
                    messageView.setVisibility(View.VISIBLE);
                }
                if (messageView != null) {
                    messageView.setText(message);
                }

                Context context = getContext();
                // When the message stands alone (the title was hidden just above), it is set to
                // 16sp and recoloured to stand in for the title. This relies on the title branch
                // having already set the visibility.
                if (context != null && titleView != null && titleView.getVisibility() == View.GONE) {
                    if (messageView != null) {
                        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }
                    if (messageView != null) {
                        messageView.setTextColor(ContextCompat.getColor(context, R.color.text_color_black_80alpha));
                    }
                }
            }

            String positive = bundle.getString("positive");
            String negative = bundle.getString("negative");
            // A missing "positive" or "negative" key yields null, which setText shows as empty
            // text.
            if (positiveBtn != null) {
                positiveBtn.setText(positive);
            }
            if (negativeBtn != null) {
                negativeBtn.setText(negative);
            }

            // getInt returns 0 for a missing key, so 0 means keep the layout colour. These are
            // colour ints, not resource ids.
            int positiveColor = bundle.getInt("positive_color");
            int negativeColor = bundle.getInt("negative_color");
            if (positiveColor != 0 && positiveBtn != null) {
                positiveBtn.setTextColor(positiveColor);
            }
            if (negativeColor != 0 && negativeBtn != null) {
                negativeBtn.setTextColor(negativeColor);
            }
        }
        AppMethodBeat.o(43374);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43395);
        // A null view gives a null id, which matches neither branch and falls through to tracking
        // only.
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        // Any id other than the two buttons does nothing here except the tracking below.
        if (id == null || id.intValue() != R.id.cache_positive_btn) {
            if (id != null && id.intValue() == R.id.cache_negative_btn) {
                FeedActions feedActions = this.listener;
                if (feedActions != null) {
                    feedActions.onEmpty();
                }
                dismissSafely();
            }
        } else {
            FeedActions feedActions2 = this.listener;
            if (feedActions2 != null) {
                feedActions2.onRetry();
            }
            dismissSafely();
        }
        // Reached for every click, including ones that matched no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43395);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(43410);
        super.onDestroyView();
        AppMethodBeat.i(43405);
        AppMethodBeat.o(43405);
        AppMethodBeat.o(43410);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.i(43379);
        super.onDismiss(dialogInterface);
        AppMethodBeat.o(43379);
    }
}
