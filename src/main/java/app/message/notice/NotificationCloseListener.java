/*
 * Close-button handler for a native ad shown as an item in the notice list. On click it destroys
 * the ad through the native ad manager and saves a noti_closed flag in the ad settings
 * preferences. It then removes the ad's item from the adapter and reports a noti_native_close ad
 * click. All four captured objects are fixed at construction and must be non-null when the view is
 * clicked.
 */
package app.message.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ads.sdk.model.AdInfo;
import app.ad.tracking.AdReporter;
import app.ad.nativead.AdSettings;
import app.main.commercial.ad.slot.nativead.NativeAdManager;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.official.message.OfficialMsgItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class NotificationCloseListener implements View.OnClickListener {
    public final NativeAdManager adBinder;
    public final AdInfo adInfo;
    public final NoticeAdapter adapter;
    public final OfficialMsgItem item;

    public NotificationCloseListener(NativeAdManager nativeAdManager, AdInfo adInfo, NoticeAdapter noticeAdapter, OfficialMsgItem officialMsgItem) {
        this.adBinder = nativeAdManager;
        this.adInfo = adInfo;
        this.adapter = noticeAdapter;
        this.item = officialMsgItem;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(53861);
        NativeAdManager nativeAdManager = this.adBinder;
        AdInfo adInfo = this.adInfo;
        BaseQuickAdapter itemAdapter = this.adapter;
        OfficialMsgItem officialMsgItem = this.item;
        Intrinsics.checkNotNullParameter(nativeAdManager, "$this_apply");
        Intrinsics.checkNotNullParameter(adInfo, "$adInfo");
        Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
        Intrinsics.checkNotNullParameter(officialMsgItem, "$item");
        nativeAdManager.destroyAd(adInfo);
        AdSettings adSettings = AdSettings.instance;
        // Fails fast if the ad settings singleton is absent, before any preference write.
        Objects.requireNonNull(adSettings);
        AppMethodBeat.i(41640);
        adSettings.getPrefs().putBoolean("noti_closed", true);
        AppMethodBeat.o(41640);
        // The item is found by equality at click time rather than by a stored position, so shifts
        // from earlier removals do not matter. A result of -1 means the item is already gone, and
        // nothing is removed.
        int indexOf = itemAdapter.data.indexOf(officialMsgItem);
        if (indexOf >= 0) {
            itemAdapter.removeItem(indexOf);
        }
        AdReporter.instance.reportAdPageClick("noti_native", "", "noti_native_close");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(53861);
    }
}
