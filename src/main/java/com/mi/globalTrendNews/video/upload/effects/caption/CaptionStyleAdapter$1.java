/*
 * Click handler for one style item: it ignores taps on an unbound holder or on the style already
 * selected, otherwise notifies the adapter's listener, records the new selection and refreshes the
 * list.
 */
package com.mi.globalTrendNews.video.upload.effects.caption;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.app.core.video.upload.effects.caption.CaptionStyleAdapter;

public class CaptionStyleAdapter$1 implements View.OnClickListener {
    public final CaptionStyleAdapter.ViewHolder holder;
    public final CaptionStyleAdapter adapter;

    public CaptionStyleAdapter$1(CaptionStyleAdapter adapter, CaptionStyleAdapter.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // -1 means the holder has no bound position, so the tap is only tracked.
        int position = this.holder.getBoundPosition();
        if (position == -1) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        CaptionStyle style = (CaptionStyle) adapter.styles.get(position);
        // TextUtils.equals treats two null ids as equal, so an item without id is ignored while
        // the selection has none; adapter.selectedStyle must be non-null here.
        if (TextUtils.equals(this.adapter.selectedStyle.styleId, style.styleId)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        CaptionStyleAdapter.OnStyleSelectListener listener = adapter.styleSelectListener;
        if (listener != null) {
            // The listener runs before selectedStyle changes, so during the callback the adapter
            // still holds the old selection.
            listener.onStyleSelected(style);
        }
        adapter.selectedStyle = style;
        adapter.updater.refresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
