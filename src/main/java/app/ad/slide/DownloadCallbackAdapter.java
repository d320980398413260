/*
 * Forwards the events of a native download ad to AdTracker reports and to reloading. Request
 * reports are always tagged "native-dl". Click and impression reports choose between "native-dl"
 * and "native-share" from the owner's source. onEventStart reloads the owner's native loader for
 * the "download" placement.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.tracking.DownloadAdManager;
import app.ads.mediation.NativeDownloadAdLoader;
import app.startup.events.TrackEventListener;
import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCallbackAdapter implements TrackEventListener {
    public final DownloadAdManager owner;

    public DownloadCallbackAdapter(DownloadAdManager cardHolder) {
        this.owner = cardHolder;
    }

    @Override
    public void onEventDetail(String str, String str2, boolean z, String str3) {
        // The AppMethodBeat.o below has no matching i() in this method; checkTwoPairs receives the
        // same id.
        TraceHelper.checkTwoPairs(32752, str, "pid", str2, "scene");
        AdTracker.INSTANCE.reportRequest("native-dl", "feed", z, str3);
        AppMethodBeat.o(32752);
    }

    @Override
    public void onEventEnd(String str, String str2) {
        TraceHelper.checkTwoPairs(32762, str, "pid", str2, "scene");
        AdTracker adTracker = AdTracker.INSTANCE;
        AppMethodBeat.i(32711);
        // Source 0 maps to "native-dl"; any other value, not just 1, maps to "native-share".
        String adTypeName = this.owner.getSource() == 0 ? "native-dl" : "native-share";
        AppMethodBeat.o(32711);
        AdTracker.reportClick$default(adTracker, adTypeName, "feed", null, 4);
        AppMethodBeat.o(32762);
    }

    @Override
    public void onEventError(String str, String str2) {
        TraceHelper.checkTwoPairs(32756, str, "pid", str2, "scene");
        AdTracker adTracker = AdTracker.INSTANCE;
        AppMethodBeat.i(32711);
        String adTypeName = this.owner.getSource() == 0 ? "native-dl" : "native-share";
        AppMethodBeat.o(32711);
        // This event is counted as an impression under the source-based name.
        adTracker.reportImpression(adTypeName, "feed");
        AppMethodBeat.o(32756);
    }

    @Override
    public void onEventResult(String str, String str2, boolean z) {
        AppMethodBeat.i(32748);
        Intrinsics.checkNotNullParameter(str, "pid");
        Intrinsics.checkNotNullParameter(str2, "scene");
        // Only validates that pid and scene are non-null, throwing if either is null.
        AppMethodBeat.o(32748);
    }

    @Override
    public void onEventStart(String str) {
        AppMethodBeat.i(32743);
        Intrinsics.checkNotNullParameter(str, "pid");
        DownloadAdManager cardHolder = this.owner;
        NativeDownloadAdLoader nativeDownloadAdLoader = cardHolder.nativeAdLoader;
        // When the owner has no loader yet, nothing loads and nothing is reported.
        if (nativeDownloadAdLoader != null) {
            nativeDownloadAdLoader.load(cardHolder.activity, "download");
        }
        AppMethodBeat.o(32743);
    }
}
