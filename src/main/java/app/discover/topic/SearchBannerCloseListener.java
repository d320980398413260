/*
 * Handles the close button on the discover search banner ad. A click releases the ad through the
 * header's NativeAdManager2 when one is set, and hides both the banner container and the close
 * view. It then reports a "discover_search_close" event under the "discover_search" page and
 * records "search_closed" as true in the AdSettings helper.
 */
package app.discover.topic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.DiscoverHeaderControl;

import app.ads.WrappedAdInfo;
import app.ad.tracking.AdReporter;
import app.ad.nativead.AdSettings;
import app.ad.nativead.NativeAdManager2;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBannerCloseListener implements View.OnClickListener {
    public final DiscoverHeaderControl headerControl;
    public final WrappedAdInfo ad;
    public final TextView closeView;

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(40460);
        DiscoverHeaderControl discoverHeaderControl = this.headerControl;
        WrappedAdInfo adInfo2 = this.ad;
        TextView textView = this.closeView;
        Intrinsics.checkNotNullParameter(discoverHeaderControl, "this$0");
        Intrinsics.checkNotNullParameter(adInfo2, "$ad");
        Intrinsics.checkNotNullParameter(textView, "$this_apply");
        NativeAdManager2 nativeAdManager2 = discoverHeaderControl.nativeAdManager;
        // A missing ad manager only skips the release; hiding, reporting and the settings write
        // still happen.
        if (nativeAdManager2 != null) {
            nativeAdManager2.destroyAd(adInfo2);
        }
        RelativeLayout relativeLayout = discoverHeaderControl.mSearchBannerParent;
        // mSearchBannerParent must be set before a click; otherwise this throws after the ad has
        // already been released, and the views stay visible.
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSearchBannerParent");
            throw null;
        }
        relativeLayout.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        AdReporter adReporter = AdReporter.INSTANCE;
        adReporter.reportAdPageClick("discover_search", "", "discover_search_close");
        AdSettings adSettings = AdSettings.INSTANCE;
        Objects.requireNonNull(adSettings);
        AppMethodBeat.i(41628);
        adSettings.getHelper().putBoolean("search_closed", true);
        AppMethodBeat.o(41628);
        // The click is handed to the Sensors Data auto-track helper last, after the banner has
        // been hidden.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40460);
    }

    public SearchBannerCloseListener(DiscoverHeaderControl discoverHeaderControl, WrappedAdInfo adInfo2, TextView textView) {
        this.headerControl = discoverHeaderControl;
        this.ad = adInfo2;
        this.closeView = textView;
    }
}
