/*
 * Receives the result of a deferred app-link fetch from the Facebook SDK and hands the native URL
 * it carries to FbDeepLinkHelper. A null link, a missing argument bundle or a missing native URL
 * each end the call after logging, with nothing handled or reported. When a URL is present it is
 * parsed, handled with the source-saving flag set, and a delayed deep-link event is reported. If
 * any of those steps throws, an exception event carrying the URL is reported instead.
 */
package app.fblink;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.facebook.applinks.AppLinkData;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.trace.util.TraceHelper;

import java.util.HashMap;

import miui.common.log.LogRecorder;

public final class FbAppLinkListener implements AppLinkData.CompletionHandler {
    /**
     * Single instance built in the static initializer; the class keeps no per-call state, so one
     * instance serves every fetch.
     */
    public static final FbAppLinkListener INSTANCE;

    static {
        AppMethodBeat.i(39467);
        INSTANCE = new FbAppLinkListener();
        AppMethodBeat.o(39467);
    }

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        AppMethodBeat.i(39462);
        LogRecorder.d(4, "FbAppLinkHelper", "appLinkData " + appLinkData);
        if (appLinkData != null) {
            LogRecorder.d(4, "FbAppLinkHelper", "fetchDeferredAppLinkData");
            Bundle bundle = appLinkData.getArgumentBundle();
            if (bundle != null) {
                LogRecorder.d(4, "FbAppLinkHelper", "facebook source:" + bundle);
                String urlStr = bundle.getString("com.facebook.platform.APPLINK_NATIVE_URL");
                if (urlStr != null) {
                    try {
                        Uri uri = Uri.parse(urlStr);
                        // Passing true makes handleDeepLink persist a non-empty source query
                        // parameter; the report on the next line runs only if this call did not
                        // throw.
                        FbDeepLinkHelper.handleDeepLink(uri, true);
                        FbDeepLinkHelper.reportDelayedDeepLink();
                    } catch (Exception e) {
                        HashMap newHashMapTwo = TraceHelper.newHashMapTwo(39533, 24832, 24832);
                        Long valueOf = SystemClock.elapsedRealtime() - FbDeepLinkHelper.fetchStartTime;
                        AppMethodBeat.i(25243);
                        HashMap finalNumber = new HashMap<>();
                        finalNumber.put("fetch_time", valueOf);
                        AppMethodBeat.o(25243);
                        AppMethodBeat.i(24841);
                        newHashMapTwo.put("url", urlStr);
                        boolean reportEnabled = TraceHelper.getSensorsDataWrapper(24841, 24848).reportEnabled;
                        AppMethodBeat.o(24848);
                        AppMethodBeat.i(25261);
                        ReportEvent reportEvent = new ReportEvent("fb_delay_deep_link_exception", newHashMapTwo, null, null, null, finalNumber, null, null, false, false, true, reportEnabled, false, false);
                        reportEvent.instant = false;
                        TraceHelper.submitEvent(25261, reportEvent, 39533);
                    }
                }
            }
        }
        AppMethodBeat.o(39462);
    }
}
