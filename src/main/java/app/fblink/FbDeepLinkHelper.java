/*
 * Static helpers that act on deep links arriving from Facebook ad links and report their timing.
 * handleDeepLink reads the source, jumpUrl and tag query parameters. It either opens the jump URL
 * at once or, before the splash screen has launched, parks it in lastLinkUrl and lastLinkSource,
 * and in every path it finishes with handleTagParam. handleTagParam stores a non-empty tag as the
 * user tag, which getUserTag reads back, and refreshes the reporting config. The report methods
 * build tracking events, one of them carrying the time elapsed since fetchStartTime.
 */
package app.fblink;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.SplashActivity;

import app.cloudconfig.KvPrefs;
import app.deeplink.DeepLinkHelper;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

public final class FbDeepLinkHelper {
    public static boolean pendingFlag;
    public static long fetchStartTime;
    /**
     * Jump URL and source held back when a link arrives before the splash screen has launched;
     * both start as empty strings.
     */
    public static String lastLinkUrl;
    public static String lastLinkSource;

    static {
        AppMethodBeat.i(39542);
        lastLinkUrl = "";
        lastLinkSource = "";
        AppMethodBeat.o(39542);
    }

    public static final String getUserTag() {
        AppMethodBeat.i(39479);
        String string = KvPrefs.getString("key_fb_user_tag", "");
        AppMethodBeat.o(39479);
        return string;
    }

    /**
     * Stores a non-empty tag query parameter, resets the tag refresh time to 0 and then refreshes
     * config; without a tag the refresh happens only when z is true. For example, a URI with
     * ?tag=abc always refreshes, while one with no tag and z false does nothing.
     */
    public static final void handleTagParam(Uri uri, boolean z) {
        boolean refreshConfig;
        AppMethodBeat.i(39508);
        String tag = uri.getQueryParameter("tag");
        boolean empty = false;
        if (tag == null || tag.length() == 0) {
            empty = true;
        }
        if (!empty) {
            AppMethodBeat.i(39484);
            KvPrefs.putString("key_fb_user_tag", tag);
            AppMethodBeat.o(39484);
            AppMethodBeat.i(39490);
            KvPrefs.putInt("key_fb_tag_refresh_time", 0);
            AppMethodBeat.o(39490);
            refreshConfig = true;
        } else {
            refreshConfig = z;
        }
        if (refreshConfig) {
            SensorsDataWrapper.Companion.getInstance().refreshConfig();
        }
        AppMethodBeat.o(39508);
    }

    /**
     * Returns true only when the jump URL was opened here. Example: with z true and
     * ?source=ads&jumpUrl=/x before launch, the source is saved, /x is parked for later and false
     * is returned; a jump URL with the /app/newhome path is opened even before launch.
     */
    public static final boolean handleDeepLink(Uri uri, boolean z) {
        AppMethodBeat.i(39502);
        String source = uri.getQueryParameter("source");
        boolean linkHandled = false;
        boolean saved;
        // The source is saved only when z is true and the source is non-empty; saved then makes
        // handleTagParam refresh config even without a tag.
        if (z && !TextUtils.isEmpty(source) && source != null) {
            AppMethodBeat.i(39475);
            KvPrefs.putString("key_fb_ad_source", source);
            AppMethodBeat.o(39475);
            saved = true;
        } else {
            saved = false;
        }
        String jumpUrl = uri.getQueryParameter("jumpUrl");
        if (!TextUtils.isEmpty(jumpUrl)) {
            AppMethodBeat.i(40865);
            boolean launched = SplashActivity.launched;
            AppMethodBeat.o(40865);
            if (!launched) {
                AppMethodBeat.i(39548);
                Uri jumpUri = Uri.parse(jumpUrl);
                boolean isNewHome = TextUtils.equals(jumpUri.getPath(), "/app/newhome");
                AppMethodBeat.o(39548);
                if (!isNewHome) {
                    // Not launched yet: keep the link to be opened later
                    lastLinkUrl = jumpUrl;
                    lastLinkSource = source;
                    handleTagParam(uri, saved);
                    AppMethodBeat.o(39502);
                    return linkHandled;
                }
            }
            AppMethodBeat.i(39519);
            DeepLinkHelper.openUrl(jumpUrl, source, 10);
            AppMethodBeat.o(39519);
            linkHandled = true;
        }
        handleTagParam(uri, saved);
        AppMethodBeat.o(39502);
        return linkHandled;
    }

    public static final void reportDeepLink() {
        HashMap newHashMapFour = TraceHelper.newHashMapFour(39528, 24832, 24832, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("fb_deep_link", newHashMapFour, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.submitEvent(25261, reportEvent, 39528);
    }

    public static final void reportDelayedDeepLink() {
        HashMap newHashMapTwo = TraceHelper.newHashMapTwo(39523, 24832, 24832);
        // fetch_time is the gap on the elapsedRealtime clock, e.g. a start of 1000 ms and a
        // current time of 1800 ms give 800.
        Long valueOf = Long.valueOf(SystemClock.elapsedRealtime() - fetchStartTime);
        AppMethodBeat.i(25243);
        Map finalNumber = new HashMap<>();
        finalNumber.put("fetch_time", valueOf);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("fb_delay_deep_link", newHashMapTwo, null, null, null, finalNumber, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.submitEvent(25261, reportEvent, 39523);
    }
}
