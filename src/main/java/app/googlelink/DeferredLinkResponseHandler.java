/*
 * RxJava success consumer for the deferred-link query that turns the response into stored state
 * and reports. It parses the data field as JSON and reads its deepLinkVo object. A missing object
 * or errorTriggered clears GoogleLinkState.initialized so that a later fetchDeferredLink call can
 * query again. Otherwise it marks the link as fetched, saves the ad location, applies the deep
 * link's tag through FbDeepLinkHelper and reports the fetch. It then uses the stored user tag to
 * start ad video work and to send an ad report.
 */
package app.googlelink;

import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;
import app.advideo.data.AdVideoManager;
import app.cloudconfig.KvPrefs;
import app.fblink.FbDeepLinkHelper;
import app.model.ApiResponse;
import app.report.refresh.EventReporter;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

public final class DeferredLinkResponseHandler<T> implements Consumer {
    public static final DeferredLinkResponseHandler INSTANCE;

    static {
        AppMethodBeat.i(39480);
        INSTANCE = new DeferredLinkResponseHandler<>();
        AppMethodBeat.o(39480);
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39468);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(39472);
        GoogleLinkState googleLinkState = GoogleLinkState.INSTANCE;
        String data = apiResponse.data;
        AppMethodBeat.i(39561);
        AppMethodBeat.i(39503);
        // Labelled block so the missing-deepLinkVo case can break out and still reach the closing
        // trace calls.
        parse:
        {
            try {
                JSONObject optJSONObject = new JSONObject(data).optJSONObject("deepLinkVo");
                if (optJSONObject == null) {
                    AppMethodBeat.i(39509);
                    GoogleLinkState.initialized = false;
                    LogRecorder.d(5, "GoogleDeferredLink", "deeplinkVo is null");
                    AppMethodBeat.o(39509);
                    AppMethodBeat.o(39503);
                    break parse;
                }
                boolean optBoolean = optJSONObject.optBoolean("errorTriggered");
                boolean optBoolean2 = optJSONObject.optBoolean("attributed");
                if (!optBoolean) {
                    AppMethodBeat.i(39518);
                    // Written first, so the flag under the key that fetchDeferredLink checks is
                    // set even if a later step throws.
                    KvPrefs.putBoolean("key_go_deferred_link", true);
                    AppMethodBeat.o(39518);
                    String optString = optJSONObject.optString("deeplink");
                    String optString2 = optJSONObject.optString("adLocationState");
                    String optString3 = optJSONObject.optString("adLocationCity");
                    AppMethodBeat.i(39522);
                    GoogleLinkState.prefs.putString("key_go_loc_state", optString2);
                    AppMethodBeat.o(39522);
                    AppMethodBeat.i(39531);
                    GoogleLinkState.prefs.putString("key_go_loc_city", optString3);
                    AppMethodBeat.o(39531);
                    Uri parse = Uri.parse(optString);
                    // With z true, config is refreshed whether or not the link has a tag; a tag
                    // here overwrites any earlier user tag.
                    FbDeepLinkHelper.handleTagParam(parse, true);
                    googleLinkState.reportDeferredLinkEvent(optBoolean2, optString);
                    // The user tag may come from this link or from an earlier one, since
                    // handleTagParam leaves it unchanged when a link has no tag. It is parsed as a
                    // JSON object, and any other text throws into the catch below.
                    boolean hasUserTag = FbDeepLinkHelper.getUserTag().length() > 0;
                    String adLanguage = "";
                    String adStockId;
                    if (hasUserTag) {
                        JSONObject jSONObject = new JSONObject(FbDeepLinkHelper.getUserTag());
                        adLanguage = jSONObject.optString("ad_language");
                        adStockId = jSONObject.optString("adStockId");
                        AdVideoManager adVideoManager = AdVideoManager.INSTANCE;
                        String adGroupId = jSONObject.optString("ad_group_id");
                        AppMethodBeat.i(33737);
                        // An empty or absent ad_group_id skips ad video handling; optString
                        // returns an empty string for missing keys.
                        if (adGroupId != null && adGroupId.length() > 0) {
                            AppMethodBeat.i(30934);
                            app.abtest.RemoteConfigHelper.AdVideoConfig adVideoConfig = app.abtest.RemoteConfigHelper.getConfig("ad_video", app.abtest.RemoteConfigHelper.AdVideoConfig.class);
                            AppMethodBeat.o(30934);
                            if (adVideoConfig.getEnable()) {
                                adVideoManager.requestAdVideo(adGroupId);
                            } else {
                                // Kept until the ad video config is enabled
                                AdVideoManager.currentAdGroupId = adGroupId;
                            }
                        }
                        AppMethodBeat.o(33737);
                    } else {
                        adStockId = "";
                    }
                    // Runs with empty strings when no user tag is stored.
                    EventReporter.reportAd(adLanguage, adStockId);
                    LogRecorder.d(3, "GoogleDeferredLink", "handle deep link " + optString + "  " + optBoolean2);
                } else {
                    AppMethodBeat.i(39509);
                    GoogleLinkState.initialized = false;
                    LogRecorder.d(5, "GoogleDeferredLink", "errorTriggered");
                    AppMethodBeat.o(39509);
                }
            } catch (Exception e) {
                // Any JSON error lands here without resetting initialized; if it came after the
                // flag write above, the flag stays set.
                LogRecorder.e(6, "GoogleDeferredLink", "parseData", e);
            }
            AppMethodBeat.o(39503);
        }
        AppMethodBeat.o(39561);
        AppMethodBeat.o(39472);
        AppMethodBeat.o(39468);
    }
}
