/*
 * Handles a tap on the close control of a native ad placed among the official messages. It frees
 * the ad through the load manager, stores a "noti_closed" flag in the ad preferences, drops the
 * message item from the list adapter and reports a close event.
 */
package com.alnevia.msgcenter.official;

import android.view.View;

import app.ad.slide.AdTracker;
import app.ad.nativecommon.AdPreferences;
import app.ad.nativecommon.NativeAdLoadManager;
import app.message.model.OfficialMsgItem;
import app.msgcenter.notice.OfficialMsgAdapter;
import app.ads.WrappedAdInfo;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

public final class OfficialMsgListAdapter$convert$$inlined$apply$lambda$1 implements View.OnClickListener {
    /**
     * Values captured when the row was bound; the constructor stores four of its five arguments
     * here and onClick reads only these fields.
     */
    public final NativeAdLoadManager $nativeAdLoadManager$inlined;
    public final OfficialMsgAdapter $repository$inlined;
    public final WrappedAdInfo $this_apply;
    public final OfficialMsgItem $this_convert$inlined;

    public OfficialMsgListAdapter$convert$$inlined$apply$lambda$1(WrappedAdInfo wrappedAdInfo, NativeAdLoadManager nativeAdLoadManager, OfficialMsgAdapter officialMsgAdapter, OfficialMsgItem officialMsgItem, BaseQuickViewHolder baseQuickViewHolder) {
        this.$this_apply = wrappedAdInfo;
        this.$nativeAdLoadManager$inlined = nativeAdLoadManager;
        this.$repository$inlined = officialMsgAdapter;
        this.$this_convert$inlined = officialMsgItem;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(44778);
        // The ad is released before its row is removed, so the manager lets go of the ad while the
        // item still refers to it.
        this.$nativeAdLoadManager$inlined.releaseAd(this.$this_apply);
        AppMethodBeat.i(32702);
        // Written as true on every close; nothing here ever sets it back to false.
        AdPreferences.INSTANCE.getPrefs().putBoolean("noti_closed", true);
        AppMethodBeat.o(32702);
        // Removes the message item that carried the ad, which takes its row out of the list.
        this.$repository$inlined.removeItem(this.$this_convert$inlined);
        // The close goes through the ad click report, with an empty middle argument and
        // "noti_native_close" as the last label.
        AdTracker.INSTANCE.reportAdClick("noti_native", "", "noti_native_close");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44778);
    }
}
