/*
 * Sends one ReportEvent to each channel its flags turn on, running on the executor that
 * ReportEvent.dispatch hands it to. Each channel merges the event's common parameters with its own
 * map into a new map, and the channel's entries win on shared keys, so the event's maps are not
 * changed. Firebase, Sensors, Facebook and third party run only for a named event that passes the
 * limited-event check. Sensors adds per-event sampling on top of that check.
 */
package app.report;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.account.AccountManager2;
import app.adjust.AdjustWrapper;
import app.cloudconfig.LanguagePrefs;
import app.content.DensityUtils;
import app.model.CountryCodes;
import app.analytics.facebook.FacebookReportHelper;
import app.analytics.core.BrowserGlobalConfig;
import app.analytics.core.FirebaseAnalyticsHolder;
import app.report.refresh.BrivaTorReportManager;
import app.util.UserUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task to execute report event.
 */
public final class ReportTask implements Runnable {
    public final ReportEvent event;

    public ReportTask(ReportEvent event) {
        this.event = event;
    }

    /**
     * Runs on the executor that dispatch submits to. Enabled channels are handled in fixed order:
     * BrivaTor, Firebase, Sensors, Facebook, then third party.
     */
    @Override
    public final void run() {
        // BrivaTor is handled before the name and EnableSet checks, so it reports even events with
        // an empty name and limited events that are not allowed.
        if (event.brivaTorEnabled) {
            //1.处理并补充最传统的参数集
            Map<String, String> brivaTorParams = ReportEvent.mergeStringMaps(event.commonParams, event.customParams);
            event.logParams("[BrivaTor] params = ", brivaTorParams);
            // Device fields are gathered separately and added last, so they replace any event
            // parameter with the same key (did, cdt, lang, country, res, cv).
            Map<String, String> commonParams = new HashMap<>();
            String deviceId = AccountManager2.Holder.INSTANCE.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                // With no account device id, the code falls back to the advertising id, and then
                // to the anonymous id below.
                deviceId = UserUtils.getGaid();
            }
            String did = TextUtils.isEmpty(deviceId) ? UserUtils.getAnonymousId() : deviceId;
            commonParams.put("did", did);
            // Time of this run in epoch milliseconds, not the time dispatch was called.
            commonParams.put("cdt", String.valueOf(System.currentTimeMillis()));
            commonParams.put("lang", LanguagePrefs.getLanguage());
            commonParams.put("country", Locale.getDefault().getCountry());
            // A 1080 by 2400 display gives res=1080x2400.
            commonParams.put("res", DensityUtils.getDisplayMetrics().widthPixels + "x"
                    + DensityUtils.getDisplayMetrics().heightPixels);
            commonParams.put("cv", "2.37.13.2142");
            event.logParams("[BrivaTor] common params = ", commonParams);
            brivaTorParams.putAll(commonParams);

            BrivaTorReportManager manager = BrivaTorReportManager.Holder.instance;
            // Fully qualified because that ReportTask shares this class's simple name. The map is
            // posted to the manager's handler and handled later on that handler's thread.
            manager.handler.post(new app.report.refresh.ReportTask(manager, brivaTorParams));
        }

        //检查事件名称
        if (TextUtils.isEmpty(event.eventName)) {
            // Every channel after BrivaTor needs a name, so a nameless event stops here.
            return;
        }

        //不在受限集合中的事件总是允许上报，受限事件由EnableSet决定
        Set<String> limitedEvents = (Set<String>) ReportConfig.eventSet.getValue();
        boolean allow = limitedEvents.contains(event.eventName) ? ReportConfig.isUnderLimit() : true;

        if (!allow) {
            return;
        }
        LogRecorder.d(3, "UReport", "[Common] event = " + event.eventName);

        if (event.firebaseEnabled) {
            //1.处理并补充最传统的参数集
            Map<String, Object> firebaseParams = ReportEvent.mergeParams(event.commonParams, event.firebaseParams);
            event.logParams("[Firebase] params = ", firebaseParams);

            //2.创建Firebase Analytics上报模型
            BrowserGlobalConfig report = new BrowserGlobalConfig();
            report.label = event.eventName;
            // Instant events reach Firebase even when firebaseReportEnabled is off; see the check
            // below.
            report.loaded = event.instant;
            if (!firebaseParams.isEmpty()) {
                report.cache.putAll(firebaseParams);
            }

            //3.将模型上报到FirebaseAnalytics
            Map<String, Object> reportParams = new HashMap<>();
            String reportName = report.label;
            boolean instant = report.loaded;
            // A missing preference reads as 0, which gives tags such as r:IN_0| and names such as
            // IN_0_click.
            long configId = BrowserGlobalConfig.prefs.getLong("config_data_id", 0L);
            Map<String, Object> modelParams = report.cache;
            if (modelParams != null && !modelParams.isEmpty()) {
                reportParams.putAll(modelParams);
            }
            if (FirebaseAnalyticsHolder.firebaseReportEnabled || instant) {
                // 地区为空、未知或在排除列表中时不上报
                boolean excluded = TextUtils.isEmpty("IN") || TextUtils.equals("IN", "unknown")
                        || CountryCodes.excludedRegions.contains("IN");
                // The region tested is the fixed value IN, so only the excludedRegions set can
                // block it here.
                if (!excluded) {
                    if (!TextUtils.isEmpty(reportName)) {
                        FirebaseAnalytics analytics = FirebaseAnalyticsHolder.getAnalytics();
                        Bundle bundle = new Bundle();
                        // Removes whitespace and turns & into _, so "page view&tab" becomes
                        // "pageview_tab".
                        String cleanName = Pattern.compile("\\s*|\t|\r|\n").matcher(reportName).replaceAll("")
                                .replaceAll("&", "_");
                        if (!reportParams.isEmpty()) {
                            for (String key : reportParams.keySet()) {
                                if (!TextUtils.isEmpty(key)) {
                                    Object value = reportParams.get(key);
                                    if (!TextUtils.isEmpty(key) && value != null) {
                                        Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
                                        // Keys are cleaned the same way as the name. Two keys that
                                        // clean to the same text share one bundle slot, and the
                                        // later one in iteration order wins.
                                        String cleanKey = pattern.matcher(key).replaceAll("").replaceAll("&", "_");
                                        // Only Integer, Long, String, Float, Double, Boolean and
                                        // Character values are sent; any other type is left out of
                                        // the bundle.
                                        if (value instanceof Integer) {
                                            // Integers are sent as tagged text, so configId 7 and
                                            // value 5 give r:IN_7|value:5.
                                            bundle.putString(cleanKey, "r:IN_" + configId + "|value:" + value);
                                        } else if (value instanceof Long) {
                                            bundle.putLong(cleanKey, (Long) value);
                                        } else if (value instanceof String) {
                                            // Strings lose their whitespace and get the same tag,
                                            // so "a b" becomes r:IN_7|ab.
                                            Matcher matcher = pattern.matcher((String) value);
                                            bundle.putString(cleanKey,
                                                    "r:IN_" + configId + "|" + matcher.replaceAll(""));
                                        } else if (value instanceof Float) {
                                            bundle.putFloat(cleanKey, (Float) value);
                                        } else if (value instanceof Double) {
                                            bundle.putDouble(cleanKey, (Double) value);
                                        } else if (value instanceof Boolean) {
                                            bundle.putBoolean(cleanKey, (Boolean) value);
                                        } else if (value instanceof Character) {
                                            bundle.putChar(cleanKey, (Character) value);
                                        }
                                    }
                                }
                            }
                            // With parameters, the event keeps its cleaned name, even if every
                            // value was dropped.
                            analytics.logEvent(cleanName, bundle);
                        } else {
                            // Without parameters, the name gets the IN_<configId>_ prefix, for
                            // example IN_7_pageview.
                            analytics.logEvent("IN_" + configId + "_" + cleanName, bundle);
                        }
                    }
                }
            }
        }

        if (event.sensorsEnabled) {
            //按事件的采样等级决定是否上报
            SenReportConfig sampler = SenReportConfig.INSTANCE;
            // Maps event names to a sampling level; names absent from this map are always sent.
            Map<String, String> eventLevels = sampler.getSessionBuffer();
            String level = eventLevels.get(event.eventName);
            boolean sensorsCanReport;
            if (level != null) {
                int threshold;
                switch (level) {
                    case "p0":
                        threshold = sampler.getP0Sample();
                        break;
                    case "p1":
                        threshold = sampler.getP1Sample();
                        break;
                    case "p2":
                        threshold = sampler.getP2Sample();
                        break;
                    default:
                        threshold = 100;
                        break;
                }
                // The event passes when the device's group is below the level's threshold. With
                // level p1 and a threshold of 30, group 12 sends and group 42 is skipped; an
                // unrecognised level uses 100.
                sensorsCanReport = sampler.getSensorGroup() < threshold;
            } else {
                sensorsCanReport = true;
            }
            if (sensorsCanReport) {
                //1.处理并补充最传统的参数集
                Map<String, Object> sensorsParams = ReportEvent.mergeParams(event.commonParams, event.sensorsParams);

                //2.转换为神策上报的样子
                SensorsDataWrapper wrapper = SensorsDataWrapper.getInstance();
                String eventName = event.eventName;
                try {
                    JSONObject properties = new JSONObject();
                    if (!sensorsParams.isEmpty()) {
                        for (String key : sensorsParams.keySet()) {
                            // Null keys are skipped.
                            if (key != null) {
                                Object value = sensorsParams.get(key);
                                wrapper.checkValueType(value);
                                properties.put(key, value);
                            }
                        }
                    }
                    // Not reached if building the properties throws a JSONException; the event is
                    // then dropped with only a printed trace.
                    SensorsDataAPI.sharedInstance().track(eventName, properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (event.facebookEnabled) {
            Map<String, String> facebookParams = ReportEvent.mergeStringMaps(event.commonParams, event.facebookParams);
            event.logParams("[Facebook] params = ", facebookParams);

            Bundle bundle = new Bundle();
            for (String key : facebookParams.keySet()) {
                String value = facebookParams.get(key);
                // Null or empty values are left out of the Facebook bundle.
                if (!TextUtils.isEmpty(value)) {
                    bundle.putString(key, value);
                }
            }
            FacebookReportHelper.report(event.eventName, bundle);
        }

        if (event.thirdPartyEnabled) {
            String eventName = event.eventName;
            Map<String, Object> thirdPartyEvent = event.thirdPartyParams;
            //find related event token
            String eventToken = AdjustWrapper.eventTokens.get(eventName);
            // Only events with a token in AdjustWrapper.eventTokens are tracked. thirdPartyParams
            // are passed as they are, without the common parameters.
            if (eventToken != null) {
                AdjustWrapper.INSTANCE.trackEvent(eventToken, thirdPartyEvent);
            }
        }

        // Logged only for a named, allowed event, after every enabled channel has run.
        LogRecorder.d(3, "UReport", "end");
    }
}
