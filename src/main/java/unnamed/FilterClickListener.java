/*
 * Handles two clicks on a FilterLayout held as owner. Mode 0 clears the current filter. Mode 1
 * works only on Wi-Fi: it shows the layout's loading state, then asks its asset manager to fetch
 * assets of the layout's asset type. Off Wi-Fi, mode 1 shows a no-network toast and fetches
 * nothing. Both modes auto-track the view, and any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.filter.FilterLayout;

import app.util.AppUtilsKt;
import app.util.NetCheckUtils;
import app.effect.asset.EffectAssetManager;

public final class FilterClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast to FilterLayout in both modes.
     */
    public final Object owner;

    public FilterClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(37178);
                // The check is for Wi-Fi only, so a mobile-data connection also takes the
                // no-network toast path.
                if (NetCheckUtils.isWifi()) {
                    FilterLayout filterLayout = (FilterLayout) this.owner;
                    int defaultPosition = FilterLayout.DEFAULT_STATE;
                    AppMethodBeat.i(37313);
                    // The loading state is shown before the fetch is requested.
                    filterLayout.showLoading();
                    AppMethodBeat.o(37313);
                    FilterLayout filterLayout2 = (FilterLayout) this.owner;
                    AppMethodBeat.i(37317);
                    EffectAssetManager assetManager = filterLayout2.mAssetManager;
                    AppMethodBeat.o(37317);
                    assetManager.fetchAssets(((FilterLayout) this.owner).assetType);
                } else {
                    AppUtilsKt.showShortToastRes(R.string.no_network);
                }
                // Tracking runs on both the Wi-Fi and the no-network paths.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(37178);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(37188);
        ((FilterLayout) this.owner).clearFilter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(37188);
    }
}
