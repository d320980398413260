/*
 * Click listener for one row of a dislike-reason list. It reads the row's current adapter position
 * and finds the matching DislikeReason in the adapter's click handler. It then passes the click on
 * to that reason's own listener, along with the row's item view. The analytics click event is
 * recorded on every path.
 */
package com.mi.globalTrendNews.dislike;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.dislike.DislikeReason;
import app.news.core.dislike.DislikeReasonAdapter;
import app.news.core.dislike.DislikeReasonClickHandler;

import java.util.List;

public class DislikeAdapter$1 implements View.OnClickListener {

    public final DislikeReasonAdapter.ViewHolder holder;

    public final DislikeReasonAdapter adapter;

    public DislikeAdapter$1(DislikeReasonAdapter dislikeAdapter, DislikeReasonAdapter.ViewHolder vh) {
        this.adapter = dislikeAdapter;
        this.holder = vh;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The position is read when the click happens, not when the row was bound, so a row that
        // has moved since binding still maps to its current reason.
        final int position = holder.getAdapterPosition();
        DislikeReasonAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            View itemView = holder.itemView;
            DislikeReasonClickHandler handler = (DislikeReasonClickHandler) listener;
            List reasons = handler.reasons;
            // The adapter's listener must be a DislikeReasonClickHandler. A position of -1, as for
            // a row not bound to the adapter, or one at or past the list end skips the forwarding.
            if (reasons != null && position >= 0 && position < reasons.size()) {
                DislikeReason reason = (DislikeReason) handler.reasons.get(position);
                if (reason != null) {
                    View.OnClickListener clickListener = reason.clickListener;
                    if (clickListener != null) {
                        clickListener.onClick(itemView);
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
