/*
 * Parses the server response to the deferred deeplink query and acts on its deepLinkVo object. A
 * missing object or a set errorTriggered flag marks GoogleDeepLink.deferredLinkValid false.
 * Otherwise it records that a deferred link was taken, stores the ad location state and city,
 * passes the link to FacebookDeepLink.handleUri as deferred, reports attribution, and reads ad
 * language, stock ID and group ID from the user tag before reporting the ad event. Any parse
 * failure is logged and the remaining steps are skipped.
 */
package app.deeplink.google;

import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

import app.abtest.RemoteConfigHelper;
import app.advideo.data.AdVideoManager;
import app.applinks.listener.FacebookDeepLink;
import app.report.refresh.EventReporter;
import app.status.PrefsHelper;
import app.model.ApiResponse;
import io.reactivex.functions.Consumer;

public final class DeferredLinkHandler implements Consumer {
    public static final DeferredLinkHandler instance = new DeferredLinkHandler();

    @Override // p.a.x.Consumer
    public final void accept(Object o) {
        ApiResponse response = (ApiResponse) o;
        GoogleDeepLink googleDeepLink = GoogleDeepLink.INSTANCE;
        AppMethodBeat.i(48612);
        String data = response.data;
        AppMethodBeat.i(48553);
        try {
            // optJSONObject returns null both when the key is absent and when it holds a
            // non-object value, so either case takes the invalid branch; data that is not JSON at
            // all throws and is caught at the end.
            JSONObject deepLinkVo = new JSONObject(data).optJSONObject("deepLinkVo");
            if (deepLinkVo == null) {
                AppMethodBeat.i(48560);
                GoogleDeepLink.deferredLinkValid = false;
                LogRecorder.d(5, "GoogleDeferredLink", "deeplinkVo is null");
                AppMethodBeat.o(48560);
            } else {
                // optBoolean reads a missing flag as false, so a deepLinkVo without errorTriggered
                // counts as a success and one without attributed as unattributed.
                boolean errorTriggered = deepLinkVo.optBoolean("errorTriggered");
                boolean attributed = deepLinkVo.optBoolean("attributed");
                if (!errorTriggered) {
                    AppMethodBeat.i(48572);
                    PrefsHelper.putBoolean("key_go_deferred_link", true);
                    AppMethodBeat.o(48572);
                    // optString gives an empty string for a missing key, so a response with no
                    // deeplink still goes on to be parsed, handled and reported.
                    String deepLink = deepLinkVo.optString("deeplink");
                    String adLocState = deepLinkVo.optString("adLocationState");
                    String adLocCity = deepLinkVo.optString("adLocationCity");
                    AppMethodBeat.i(48581);
                    GoogleDeepLink.mHelper.putString("key_go_loc_state", adLocState);
                    AppMethodBeat.o(48581);
                    AppMethodBeat.i(48596);
                    GoogleDeepLink.mHelper.putString("key_go_loc_city", adLocCity);
                    AppMethodBeat.o(48596);
                    Uri uri = Uri.parse(deepLink);
                    FacebookDeepLink.handleUri(uri, true);
                    googleDeepLink.reportAttribution(attributed, deepLink);
                    String adLanguage = "";
                    String adStockId;
                    // Language and stock ID stay empty strings when the user tag is empty, so
                    // reportAd still runs; a non-empty tag that is not valid JSON throws here and
                    // skips reportAd.
                    if (FacebookDeepLink.getUserTag().length() > 0) {
                        JSONObject userTag = new JSONObject(FacebookDeepLink.getUserTag());
                        adLanguage = userTag.optString("ad_language");
                        adStockId = userTag.optString("adStockId");
                        AdVideoManager adVideoManager = AdVideoManager.INSTANCE;
                        String adGroupId = userTag.optString("ad_group_id");
                        AppMethodBeat.i(42678);
                        // An empty or missing ad_group_id leaves the ad video state untouched.
                        if (adGroupId != null && adGroupId.length() > 0) {
                            RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.INSTANCE;
                            AppMethodBeat.i(41002);
                            RemoteConfigHelper.SwitchConfig config = RemoteConfigHelper.store.getConfig("ad_video", RemoteConfigHelper.SwitchConfig.class);
                            AppMethodBeat.o(41002);
                            // apply the group now, or keep it until the ad video config is enabled
                            if (config.isEnabled()) {
                                adVideoManager.requestAdVideo(adGroupId);
                            } else {
                                AdVideoManager.currentAdGroupId = adGroupId;
                            }
                        }
                        AppMethodBeat.o(42678);
                    } else {
                        adStockId = "";
                    }
                    EventReporter.reportAd(adLanguage, adStockId);
                    LogRecorder.d(3, "GoogleDeferredLink", "handle deep link " + deepLink + "  " + attributed);
                } else {
                    AppMethodBeat.i(48560);
                    GoogleDeepLink.deferredLinkValid = false;
                    LogRecorder.d(5, "GoogleDeferredLink", "errorTriggered");
                    AppMethodBeat.o(48560);
                }
            }
        } catch (Exception e) {
            LogRecorder.e(6, "GoogleDeferredLink", "parseData", e);
        }
        AppMethodBeat.o(48553);
        AppMethodBeat.o(48612);
    }
}
