/*
 * Click listener for one share-target cell: it captures the adapter and that cell's ShareItem,
 * forwards the item to whatever listener the adapter holds when clicked, then reports the click to
 * analytics.
 */
package com.alnevia.video.upload.effects.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.share.ShareItem;
import app.share.ShareItemListener;
import app.upload.share.ShareItemAdapter;

public class VideoShareAdapter$1 implements View.OnClickListener {
    public final ShareItemAdapter holder;
    public final ShareItem val$item;

    public VideoShareAdapter$1(ShareItemAdapter shareItemAdapter, ShareItem shareItem) {
        this.holder = shareItemAdapter;
        this.val$item = shareItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppMethodBeat.i(33059);
        // The callback is read at click time rather than captured, so a listener assigned after
        // this object is built is still reached; with none set, only the click is tracked.
        ShareItemListener shareItemListener = this.holder.callback;
        if (shareItemListener != null) {
            shareItemListener.onShareItemSelected(this.val$item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(33059);
    }
}
