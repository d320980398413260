/*
 * Builds the string-keyed parameter maps the report pipeline sends, each with a path, an event
 * action or item list, and an _id. buildCommentEvent and buildSimpleEvent produce flat event maps.
 * buildDetailParams packs one reached item into an rc_items JSON array whose ext field is a JSON
 * string built from the bean, language settings, A/B groups, network type, refresh counters, push
 * state and location. All three use resolvePath to choose the reported path. Checked exceptions
 * from JSON building are rethrown unchanged through sneakyThrow.
 */
package app.report.refresh;

import android.location.Address;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import app.account.AccountGroup;
import app.account.AccountManager2;
import app.account.UserGroup;
import app.cloudconfig.LanguagePrefs;
import app.content.Defaults;
import app.language.FeedLanguageHelper;
import app.language.LanguageManager;
import app.push.clickdate.NotificationUtil;
import app.report.PendingKeys;
import app.location2.IpLocationLoader;
import app.location2.LocationPrefs;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;
import app.util.UserUtils;
import app.location.SavedLocation;
import app.util2.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import miui.common.network.NetworkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventParamBuilder {
    public static final EventParamBuilder instance;
    /**
     * Device brand in lower case, computed once at class load; it is empty when Build.BRAND is
     * null.
     */
    public static final String brand;

    static {
        AppMethodBeat.i(39082);
        instance = new EventParamBuilder();
        int defaultValue = Defaults.VALUE;
        AppMethodBeat.i(49751);
        String rawBrand = Build.BRAND;
        String lowerBrand = "";
        if (rawBrand == null) {
            AppMethodBeat.o(49751);
        } else {
            lowerBrand = rawBrand.toLowerCase(Locale.ENGLISH);
            AppMethodBeat.o(49751);
        }
        brand = lowerBrand;
        AppMethodBeat.o(39082);
    }

    /**
     * Builds a comment event with category comment, action eventName, and the comment details as a
     * JSON string in e_x. A null commentIds, style or itemType is written as the literal text
     * null, so each of those keys is always present.
     */
    public final Map<String, String> buildCommentEvent(ZalsaViaItem item, String eventName, int position, String commentIds, long duration, String style, String itemType) {
        String did;
        AppMethodBeat.i(39054);
        JSONObject ext = new JSONObject();
        try {
            ext.put("docID", item.docId);
            ext.put("position", position);
            ext.put("strager_id", CommonUtils.defaultZeroIfEmpty(item.eid));
            if (commentIds != null) {
                ext.put("commentid_list", commentIds);
            } else {
                ext.put("commentid_list", "null");
            }
            ext.put("duration", duration);
            if (style != null) {
                ext.put("style", style);
            } else {
                ext.put("style", "null");
            }
            if (itemType != null) {
                ext.put("item_type", itemType);
            } else {
                ext.put("item_type", "null");
            }
            HashMap<String, String> params = new HashMap<>();
            // Preset videos report under a fixed path instead of the item's channel.
            String path = instance.resolvePath(item.channelId, item.isPresetVideo());
            String anonymousId = UserUtils.getAnonymousId();
            AccountManager2 accountManager = AccountManager2.getInstance();
            String userIcon = accountManager.getUserIcon();
            // did is the account's getUserIcon() value, falling back to the anonymous id when that
            // value is empty or null.
            if (TextUtils.isEmpty(userIcon)) {
                did = anonymousId;
            } else {
                did = userIcon;
            }
            params.put("app_id", "YOUR_APP_ID");
            params.put("token_auth", "YOUR_TOKEN_AUTH");
            params.put("did", did);
            // cdt is the build time in epoch milliseconds, and _id is a fresh random hex value for
            // each event.
            params.put("cdt", String.valueOf(System.currentTimeMillis()));
            params.put("path", path);
            params.put("_id", AppUtilsKt.randomHexId());
            params.put("e_c", "comment");
            params.put("e_a", eventName);
            params.put("e_x", ext.toString());
            AppMethodBeat.o(39054);
            return params;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds a minimal event with the fixed path ssss_popular and the given action and category.
     */
    public final Map<String, String> buildSimpleEvent(String eventName, String eventCategory) {
        AppMethodBeat.i(39050);
        HashMap<String, String> params = new HashMap<>();
        AppMethodBeat.i(39071);
        String path = instance.resolvePath("ssss_popular", false);
        AppMethodBeat.o(39071);
        params.put("path", path);
        params.put("e_a", eventName);
        params.put("e_c", eventCategory);
        String currentPid = PendingKeys.processName;
        AppMethodBeat.i(39285);
        // The process name is loaded on first use; if it is still null afterwards, _id is sent as
        // an empty string.
        if (PendingKeys.processName == null) {
            PendingKeys.loadProcessName();
        }
        String pid = PendingKeys.processName;
        AppMethodBeat.o(39285);
        params.put("_id", pid == null ? "" : pid);
        AppMethodBeat.o(39050);
        return params;
    }

    /**
     * Preset videos always map to en_ssss_popular_pre_buried; otherwise the given path is kept,
     * and null becomes an empty string. Example: (null, false) gives an empty string, and
     * ("topic", true) gives the fixed path.
     */
    public final String resolvePath(String path, boolean isPresetVideo) {
        return isPresetVideo ? "en_ssss_popular_pre_buried" : path != null ? path : "";
    }

    /**
     * Builds the parameters for one reached item, starting ext from the bean's extra JSON and
     * adding to it. Any exception, including a JSONException from put, propagates unchecked.
     */
    public final Map<String, String> buildDetailParams(ReachItemReportBean bean) {
        JSONObject ext;
        AppMethodBeat.i(39045);
        try {
            String extra = bean.extra;
            AppMethodBeat.i(39061);
            // Empty or malformed extra falls back to an empty object, so bad input never stops the
            // report.
            if (TextUtils.isEmpty(extra)) {
                ext = new JSONObject();
            } else {
                try {
                    ext = new JSONObject(extra);
                } catch (JSONException unused) {
                    ext = new JSONObject();
                }
            }
            AppMethodBeat.o(39061);
            AppMethodBeat.i(39058);
            LanguageManager languageManager = LanguageManager.getInstance();
            AppMethodBeat.i(25912);
            List<String> splitLanguages = FeedLanguageHelper.INSTANCE.splitLanguages(LanguagePrefs.getVideoLanguageOrDefault());
            StringBuilder sb = new StringBuilder();
            int size = splitLanguages.size();
            // Joins the names of the video languages with commas; for example, codes [en, hi] give
            // english,hindi. A code missing from the table appends the text null.
            for (int i = 0; i < size; i++) {
                AppMethodBeat.i(25908);
                // Lazily fills the language code to name table once
                if (languageManager.stringCache == null) {
                    // Double-checked locking: the second null test inside the lock stops two
                    // threads from both building the table, and the field is set only after every
                    // entry is in place.
                    synchronized (LanguageManager.class) {
                        try {
                            if (languageManager.stringCache == null) {
                                ConcurrentHashMap cache = new ConcurrentHashMap();
                                cache.put("en", "english");
                                cache.put("hi", "hindi");
                                cache.put("ta", "tamil");
                                cache.put("tl", "telugu");
                                cache.put("mr", "marathi");
                                cache.put("bn", "bengali");
                                cache.put("ur", "urdu");
                                cache.put("kn", "kannada");
                                cache.put("hr", "haryanvi");
                                cache.put("ml", "malayalam");
                                cache.put("bh", "bhojpuri");
                                cache.put("pn", "punjabi");
                                cache.put("od", "odia");
                                cache.put("rj", "rajasthani");
                                cache.put("gj", "gujarati");
                                cache.put("asm", "assamese");
                                cache.put("none", "none");
                                languageManager.stringCache = cache;
                            }
                        } catch (Throwable error) {
                            AppMethodBeat.o(25908);
                            throw error;
                        }
                    }
                }
                Map languageCache = languageManager.stringCache;
                AppMethodBeat.o(25908);
                sb.append((String) languageCache.get(splitLanguages.get(i)));
                if (i < splitLanguages.size() - 1) {
                    sb.append(",");
                }
            }
            String languages = sb.toString();
            AppMethodBeat.o(25912);
            AppMethodBeat.o(39058);
            ext.put("language", languages);
            if (!TextUtils.isEmpty(bean.reason)) {
                ext.put("reason", bean.reason);
            }
            if (!TextUtils.isEmpty(bean.recQueueName)) {
                ext.put("rec_queue_name", bean.recQueueName);
            }
            ext.put("account_group", UserGroup.getUserGroup());
            if (bean.playCount > 0) {
                ext.put("play_count", bean.playCount);
            }
            AppMethodBeat.i(42331);
            JSONArray abTestGroups = new JSONArray();
            for (Map.Entry<String, Integer> entry : AccountGroup.groupMap.entrySet()) {
                // Only groups whose key starts with push_ (case-sensitive) are listed, each
                // written as key_value; for example, push_a mapped to 3 gives push_a_3.
                if (kotlin.text.StringsKt.startsWith(entry.getKey(), "push_", false)) {
                    abTestGroups.put(entry.getKey() + "_" + entry.getValue().intValue());
                }
            }
            AppMethodBeat.o(42331);
            ext.put("abtest_group", abTestGroups);
            AppMethodBeat.i(39064);
            Map<String, Long> pendingTimes = NetCheckUtils.pendingTimes;
            AppMethodBeat.i(27258);
            int networkType = NetworkManager.getInstance(NewsApplication.getAppContext()).getNetworkType();
            AppMethodBeat.o(27258);
            // Maps the connection type to the report's network code
            String network = networkType != 0 ? networkType != 1 && networkType != 3 && networkType != 4 ? "0" : "1" : "2";
            AppMethodBeat.o(39064);
            ext.put("network", network);
            ext.put("model", Build.MODEL);
            ext.put("brand", brand);
            ext.put("request_times", bean.requestTimes);
            ext.put("user_type", UserUtils.getNewUserIn24hText());
            RefreshCountManager refreshCountManager = RefreshCountManager.INSTANCE;
            AppMethodBeat.i(39114);
            String path = bean.path;
            int refreshCount;
            // The counter table is chosen by the first of topic, popular, following and nearby
            // found in the path, in that order, so a path containing both topic and popular reads
            // the topic table. Topic counts are nested by topic key, then item id. A missing table
            // or item counts as 0.
            if (kotlin.text.StringsKt.contains(path, "topic", false)) {
                ConcurrentHashMap<String, Map<String, Integer>> topicCounts = RefreshCountManager.topicCounts;
                String topicKey = bean.topicKey;
                Map<String, Integer> countsByItem = topicCounts.get(refreshCountManager.toTopicKey(topicKey));
                Integer count;
                if (countsByItem != null && (count = countsByItem.get(bean.itemId)) != null) {
                    refreshCount = count;
                } else {
                    refreshCount = 0;
                }
            } else if (kotlin.text.StringsKt.contains(path, "popular", false)) {
                Integer count = RefreshCountManager.popularCounts.get(bean.itemId);
                if (count != null) {
                    refreshCount = count;
                } else {
                    refreshCount = 0;
                }
            } else if (kotlin.text.StringsKt.contains(path, "following", false)) {
                Integer count = RefreshCountManager.followingCounts.get(bean.itemId);
                if (count != null) {
                    refreshCount = count;
                } else {
                    refreshCount = 0;
                }
            } else {
                Integer count;
                if (kotlin.text.StringsKt.contains(path, "nearby", false) && (count = RefreshCountManager.nearbyCounts.get(bean.itemId)) != null) {
                    refreshCount = count;
                } else {
                    refreshCount = 0;
                }
            }
            AppMethodBeat.o(39114);
            ext.put("refresh_count", refreshCount);
            // Push fields appear only for a non-zero push type, and session fields only for a
            // session position of 0 or more.
            if (bean.pushType != 0) {
                ext.put("push_type", bean.pushType);
                ext.put("push_trace", bean.pushTrace);
            }
            if (!TextUtils.isEmpty(bean.percent)) {
                ext.put("percent", bean.percent);
            }
            if (!TextUtils.isEmpty(bean.pushId)) {
                ext.put("push_id", bean.pushId);
            }
            if (bean.sessionPosition >= 0) {
                ext.put("session_position", bean.sessionPosition);
                ext.put("refresh_type", bean.refreshType);
            }
            ext.put("report_group", AccountGroup.INSTANCE.getGroup("brivator_report"));
            int pushSwitchState = NotificationUtil.pushSwitchState;
            // State 1 reports on, state 2 reports off, and any other value reports an empty
            // string.
            ext.put("push_switch_status", pushSwitchState != 1 ? pushSwitchState != 2 ? "" : "off" : "on");
            if (!TextUtils.isEmpty(bean.followPosition)) {
                ext.put("follow_position", bean.followPosition);
            }
            if (!TextUtils.isEmpty(bean.topicId)) {
                // topicId is reported only when the resolved path contains discover, topic or
                // popular. A preset video's fixed path contains popular, so it always qualifies.
                String resolvedPath = resolvePath(bean.path, bean.isPresetVideo);
                AppMethodBeat.i(39075);
                boolean reportsTopic = !TextUtils.isEmpty(resolvedPath) && (kotlin.text.StringsKt.contains(resolvedPath, "discover", false) || kotlin.text.StringsKt.contains(resolvedPath, "topic", false) || kotlin.text.StringsKt.contains(resolvedPath, "popular", false));
                AppMethodBeat.o(39075);
                if (reportsTopic) {
                    ext.put("topicId", bean.topicId);
                }
            }
            if (!TextUtils.isEmpty(bean.shootStyle)) {
                ext.put("shoot_style", bean.shootStyle);
                // Only a shoot_duet item carries the original stock id.
                if (Intrinsics.areEqual(bean.shootStyle, "shoot_duet")) {
                    ext.put("original_stockid", bean.originalStockId);
                }
            }
            // The saved address is used without a null check, so getSavedAddress() must return
            // one. With org.json, putting a null field, such as an absent locality, removes that
            // key instead of storing null.
            Address savedAddress = SavedLocation.getSavedAddress();
            ext.put("longitude", savedAddress.getLongitude());
            ext.put("latitude", savedAddress.getLatitude());
            ext.put("location_countryName", savedAddress.getCountryName());
            ext.put("location_admin", savedAddress.getAdminArea());
            ext.put("location_subAdmin", savedAddress.getSubAdminArea());
            ext.put("location_locality", savedAddress.getLocality());
            ext.put("location_thoroughfare", savedAddress.getThoroughfare());
            ext.put("location_feature", savedAddress.getFeatureName());
            ext.put("location_postalCode", savedAddress.getPostalCode());
            ext.put("location_countryCode", savedAddress.getCountryCode());
            IpLocationLoader ipLocationLoader = LocationPrefs.loader;
            AppMethodBeat.i(39225);
            // IP-based country, state and city are reported alongside the device location; the
            // country defaults to an empty string.
            String ipCountry = LocationPrefs.prefs.getString("loc_country", "");
            AppMethodBeat.o(39225);
            ext.put("ip_country", ipCountry);
            ext.put("ip_state", LocationPrefs.getProvince());
            ext.put("ip_city", LocationPrefs.getCity());
            JSONObject item = new JSONObject();
            item.put("stock_id", bean.stockId);
            item.put("type", bean.type);
            // reach_time is stamped at build time, not taken from the bean.
            item.put("reach_time", System.currentTimeMillis());
            item.put("duration", bean.duration);
            item.put("position", bean.position);
            item.put("item_type", bean.itemType);
            item.put("style", bean.style);
            item.put("item_category", bean.itemCategory);
            item.put("item_thirdcategory", bean.itemThirdCategory);
            item.put("trace_id", bean.traceId);
            item.put("ext", ext.toString());
            HashMap<String, String> params = new HashMap<>();
            params.put("path", resolvePath(bean.path, bean.isPresetVideo));
            if (item.length() != 0) {
                // rc_items is a one-element JSON array holding this item, with ext embedded as a
                // string rather than a nested object.
                params.put("rc_items", new JSONArray().put(item).toString());
            }
            String reportId;
            // _id uses the bean's id and falls back to its trace id when the id is empty or null.
            if (!TextUtils.isEmpty(bean.id)) {
                reportId = bean.id;
            } else {
                reportId = bean.traceId;
            }
            params.put("_id", reportId);
            params.put("eid", bean.eid);
            params.put("channel", bean.channel);
            AppMethodBeat.o(39045);
            return params;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
