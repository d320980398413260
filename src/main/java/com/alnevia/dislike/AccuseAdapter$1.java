/*
 * Click handler for one reason row. It flips the row's checkbox and mirrors the new state into the
 * reason's checked flag, then reports the position to the adapter's listener. For the "Other"
 * reason it also shows or hides the free-text input and moves the adapter's single shared text
 * watcher onto this row's position.
 */
package com.alnevia.dislike;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dislike.DislikeReason;
import app.dislike.DislikeReasonAdapter;

public class AccuseAdapter$1 implements View.OnClickListener {
    public final DislikeReasonAdapter.ReasonViewHolder val$holder;
    public final DislikeReasonAdapter val$mAdapter;

    public AccuseAdapter$1(DislikeReasonAdapter dislikeReasonAdapter, DislikeReasonAdapter.ReasonViewHolder reasonViewHolder) {
        this.val$mAdapter = dislikeReasonAdapter;
        this.val$holder = reasonViewHolder;
    }

    public void onClick(View view) {
        AppMethodBeat.i(22295);
        // The position is read at click time rather than captured at bind time, so it stays
        // correct after rows move.
        int pos = this.val$holder.getLayoutPosition();
        DislikeReason reason = this.val$mAdapter.getItem(pos);
        // When no reason is found at that position, the click is only tracked and nothing is
        // toggled.
        if (reason == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(22295);
            return;
        }
        // The visible checkbox decides the new state, and the model flag is set to match it, so
        // the two cannot drift apart through this path.
        if (this.val$holder.checkBox.isChecked()) {
            this.val$holder.checkBox.setChecked(false);
            reason.checked = false;
        } else {
            this.val$holder.checkBox.setChecked(true);
            reason.checked = true;
        }
        if (this.val$mAdapter.listener != null) {
            this.val$mAdapter.listener.onReasonToggled(pos);
        }
        if (DislikeManager.isOther(reason)) {
            this.val$holder.inputReason.setVisibility(reason.checked ? View.VISIBLE : View.GONE);
            // The watcher is removed before it is added again so it is attached only once. Its
            // index is set to this row, so later text edits are reported for the right position.
            this.val$holder.inputReason.removeTextChangedListener(this.val$mAdapter.textWatcher);
            this.val$mAdapter.textWatcher.index = pos;
            this.val$holder.inputReason.addTextChangedListener(this.val$mAdapter.textWatcher);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(22295);
    }
}
