/*
 * Click listener for one ShareItem: a click hands that item to the adapter's listener through
 * onShareItemSelected, then reports the click to SensorsDataAutoTrackHelper.
 */
package com.alnevia.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.share.ShareItem;
import app.share.ShareAdapter;

public class ShareAdapter$1 implements View.OnClickListener {
    public final ShareAdapter val$holder;
    public final ShareItem val$shareInfo;

    public ShareAdapter$1(ShareAdapter viewHolder, ShareItem shareItem) {
        this.val$holder = viewHolder;
        this.val$shareInfo = shareItem;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(32329);
        // The listener field is read at click time, so a null listener skips only the callback,
        // not the tracking.
        if (this.val$holder.listener != null) {
            this.val$holder.listener.onShareItemSelected(this.val$shareInfo);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(32329);
    }
}
