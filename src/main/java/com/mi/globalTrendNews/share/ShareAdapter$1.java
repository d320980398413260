/*
 * Click listener built with a ShareAdapter and one EffectItem. On click it passes that item to the
 * adapter's item-click listener when one is set, then reports the click to
 * SensorsDataAutoTrackHelper whether or not a listener existed.
 */
package com.mi.globalTrendNews.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import d.o.a.G.EffectItem;
import d.o.a.G.ShareAdapter;

public class ShareAdapter$1 implements View.OnClickListener {
    public final ShareAdapter adapter;
    public final EffectItem shareItem;

    public ShareAdapter$1(ShareAdapter adapter, EffectItem item) {
        this.adapter = adapter;
        this.shareItem = item;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (ShareAdapter.getOnItemClickListener(this.adapter) != null) {
            ShareAdapter.getOnItemClickListener(this.adapter).onItemClick(this.shareItem);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
