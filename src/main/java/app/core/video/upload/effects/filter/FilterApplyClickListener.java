/*
 * Handles the apply button of a FilterLayout. It first checks for a network connection. When one
 * is present it shows the layout's loading state and asks the layout's DownloadManager to load
 * assets of the layout's current asset type; otherwise it shows a no-network toast. The click is
 * then reported to Sensors Data auto-tracking.
 */
package app.core.video.upload.effects.filter;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.filter.FilterLayout;

import app.util.CoroutineUtils;
import app.util.NetworkCheckUtil;
import app.effects.assetload.DownloadManager;

import kotlin.jvm.internal.Intrinsics;

public final class FilterApplyClickListener implements View.OnClickListener {
    public final FilterLayout owner;

    public FilterApplyClickListener(FilterLayout filterLayout) {
        this.owner = filterLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterLayout filterLayout = this.owner;
        int i = FilterLayout.defaultState;
        AppMethodBeat.i(46320);
        Intrinsics.checkNotNullParameter(filterLayout, "this$0");
        // showLoading runs before loadAssets, so the loading state is already visible when the
        // asset request starts.
        if (NetworkCheckUtil.hasNetwork()) {
            filterLayout.showLoading();
            DownloadManager downloadManager = filterLayout.assetManager;
            if (downloadManager != null) {
                downloadManager.loadAssets(filterLayout.assetType);
            } else {
                // A null assetManager is treated as a Kotlin uninitialized lateinit property and
                // throws here, so neither loadAssets nor the tracking call below runs.
                Intrinsics.throwUninitializedPropertyAccessException("mAssetManager");
                throw null;
            }
        } else {
            CoroutineUtils.showToastRes(R.string.no_network);
        }
        // This is reached on the online path and on the offline toast path, but not when the
        // exception above is thrown.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(46320);
    }
}
