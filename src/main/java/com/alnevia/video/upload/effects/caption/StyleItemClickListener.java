/*
 * Click handler for one row of the caption style list: ignores rows without an adapter position
 * and re-taps of the selected style, otherwise tells the adapter's listener, stores the new
 * selection and rebinds the list.
 */
package com.alnevia.video.upload.effects.caption;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.caption.edit.CaptionStyleAdapter;

public class StyleItemClickListener implements View.OnClickListener {
    private final CaptionStyleAdapter adapter;
    private final CaptionStyleAdapter.StyleViewHolder holder;

    public StyleItemClickListener(CaptionStyleAdapter adapter, CaptionStyleAdapter.StyleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(23355);
        // NO_POSITION occurs while the row is being removed or before layout; the click is then
        // only tracked.
        int pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(23355);
            return;
        }
        CaptionStyle style = adapter.styles.get(pos);
        // adapter.selectedStyle must be set before any click; uuids are compared with
        // TextUtils.equals, which accepts null.
        if (TextUtils.equals(adapter.selectedStyle.uuid, style.uuid)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(23355);
            return;
        }
        if (adapter.listener != null) {
            // The listener runs before selectedStyle changes, so the adapter still holds the old
            // selection during the call.
            adapter.listener.style(style);
        }
        adapter.selectedStyle = style;
        // Rebinds every row so the old and new selections both redraw.
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(23355);
    }
}
