/*
 * Dialog fragment that reports its two buttons to a FeedActions callback. initViews caches the
 * root layout, and isDialogShowing reports whether the underlying Dialog exists and is on screen.
 * onClick routes the negative button to onEmpty followed by dismissal, the positive button to
 * onRetry, and any other view to the base class.
 */
package com.alnevia.video.sosplit;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.dialog.CommonDialogFragment;

import app.feed.callback.FeedActions;
import app.trace.util.TraceHelper;

public final class RalriDexDialog extends CommonDialogFragment {

    /**
     * Null until initViews has run.
     */
    public FrameLayout rootLayout;
    /** Told when the user gives up (onEmpty) or retries (onRetry); set by whoever shows the dialog. */
    public FeedActions dialogCallback;

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(33708);
        super.initViews(view);
        this.rootLayout = (FrameLayout) view.findViewById(R.id.common_dialog_root);
        AppMethodBeat.o(33708);
    }

    public final boolean isDialogShowing() {
        boolean showing;
        AppMethodBeat.i(33718);
        Dialog dialog = getDialog();
        // A missing Dialog counts as not showing.
        if (dialog == null || !dialog.isShowing()) {
            showing = false;
        } else {
            showing = true;
        }
        AppMethodBeat.o(33718);
        return showing;
    }

    @Override
    public void onClick(View view) {
        FeedActions feedActions;
        int id = TraceHelper.beginTraceGetId(33715, view, "v");
        if (id == R.id.negative_btn) {
            FeedActions feedActions2 = this.dialogCallback;
            if (feedActions2 != null) {
                feedActions2.onEmpty();
            }
            // Dismissal follows the callback and happens even when no callback is set.
            dismissSafely();
        } else if (id != R.id.positive_btn) {
            super.onClick(view);
        } else if (!(this.dialogCallback == null || (feedActions = this.dialogCallback) == null)) {
            feedActions.onRetry();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(33715);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(33733);
        super.onDestroyView();
        AppMethodBeat.i(33730);
        AppMethodBeat.o(33730);
        AppMethodBeat.o(33733);
    }
}
