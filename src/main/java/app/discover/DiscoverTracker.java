/*
 * Builds and dispatches analytics events for the discover screen through the single INSTANCE: page
 * and recommend clicks, item clicks, and banner update and download results. Each method fills one
 * or two parameter maps and reads reportEnabled from SensorsDataWrapper, directly or through
 * TraceHelper. It then builds a ReportEvent with instant set to false and hands it to
 * TraceHelper.dispatchAndEndTrace. bannerKey and topicKey turn a language code into a prefixed
 * content_language value, and seriesLabel maps a numeric series type to a text label.
 */
package app.discover;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.StringDateUtilsKt;
import app.trace.util.TraceHelper;

import java.util.HashMap;

public final class DiscoverTracker {
    /**
     * Created in the static initializer, so it exists before the static trackClickItem uses it for
     * topicKey.
     */
    public static final DiscoverTracker INSTANCE;

    static {
        AppMethodBeat.i(30328);
        INSTANCE = new DiscoverTracker();
        AppMethodBeat.o(30328);
    }

    public final void trackPageClick(String position, String topicPosition, String topicFeature, String source, String language) {
        AppMethodBeat.i(30259);
        HashMap hashMap = new HashMap();
        hashMap.put("position", position);
        // topic_position and topic_feature are added only when non-empty, so null or "" leaves the
        // key out instead of sending an empty value.
        if (!(topicPosition == null || topicPosition.length() == 0)) {
            hashMap.put("topic_position", topicPosition);
        }
        if (!(topicFeature == null || topicFeature.length() == 0)) {
            hashMap.put("topic_feature", topicFeature);
        }
        // content_language is sent only for the "topic" position; for example, language "fr" gives
        // "topic_fr".
        if ("topic".equals(position)) {
            hashMap.put("content_language", topicKey(language));
        }
        // The collected keys are copied into the map returned by TraceHelper.newTracedMap. source
        // is then put unconditionally, so the key is present even when its value is null.
        HashMap sensorsParams = TraceHelper.newTracedMap(24832, 24832, 24838);
        if (!hashMap.isEmpty()) {
            sensorsParams.putAll(hashMap);
        }
        AppMethodBeat.o(24838);
        AppMethodBeat.i(24841);
        sensorsParams.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // The click parameters travel as the second constructor argument. trackClickItem,
        // trackUpdateBanner and trackDownloadBanner put some or all of their values in the sixth
        // argument instead.
        ReportEvent reportEvent = new ReportEvent("click_discover_page", sensorsParams, null, null, null, null, null, null,
                false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchAndEndTrace(25261, reportEvent, 30259);
    }

    public final void trackRecommendClick(String position, String feature) {
        AppMethodBeat.i(30311);
        HashMap hashMap = new HashMap();
        hashMap.put("position", position);
        // position and feature are both put even when null, unlike trackPageClick, which drops
        // empty optional values.
        hashMap.put("feature", feature);
        AppMethodBeat.i(24832);
        HashMap sensorsParams = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        if (!hashMap.isEmpty()) {
            sensorsParams.putAll(hashMap);
        }
        boolean reportEnabled = TraceHelper.getUInstance(24838, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_discover_recommend", sensorsParams, null, null, null, null, null,
                null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchAndEndTrace(25261, reportEvent, 30311);
    }

    /**
     * Static, so it can be called without the instance; topic_key, topic_series and position go in
     * the second argument, and content_language goes in the sixth.
     */
    public static final void trackClickItem(String topicKey, Integer seriesType, String position, String languageCode) {
        AppMethodBeat.i(30269);
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        hashMap.put("topic_key", topicKey);
        AppMethodBeat.o(24841);
        // For example, seriesType 1 gives "challenge", and null or 5 gives "".
        String series = seriesLabel(seriesType);
        AppMethodBeat.i(24841);
        hashMap.put("topic_series", series);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("position", position);
        AppMethodBeat.o(24841);
        String language = INSTANCE.topicKey(languageCode);
        AppMethodBeat.i(25243);
        HashMap uParams = new HashMap();
        uParams.put("content_language", language);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_discover_item", hashMap, null, null, null, uParams, null, null,
                false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchAndEndTrace(25261, reportEvent, 30269);
    }

    public final void trackUpdateBanner(String result, String reason) {
        AppMethodBeat.i(30285);
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(25243);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("result", result);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        if (hashMap2 == null) {
            hashMap2 = new HashMap();
        }
        // reason is handed together with hashMap2 to TraceHelper.putAndGetWrapper, which also
        // supplies the object reportEnabled is read from; this event carries no content_language.
        boolean reportEnabled = TraceHelper.putAndGetWrapper(hashMap2, "reason", reason, 25243, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("update_banner", hashMap, null, null, null, hashMap2, null, null, false,
                false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchAndEndTrace(25261, reportEvent, 30285);
    }

    /**
     * Returns "banner_" followed by the language, or "banner_all" when the language is null or
     * empty; for example, "de" gives "banner_de".
     */
    public final String bannerKey(String language) {
        return TraceHelper.appendStringBuild(TraceHelper.newStringBuilderAppend(30314, "banner_"),
                StringDateUtilsKt.isNullOrEmptyText(language) ? "all" : language, 30314);
    }

    /**
     * Same rule as bannerKey with the "topic_" prefix; for example, "es" gives "topic_es", and
     * null gives "topic_all".
     */
    public final String topicKey(String language) {
        return TraceHelper.appendStringBuild(TraceHelper.newStringBuilderAppend(30319, "topic_"),
                StringDateUtilsKt.isNullOrEmptyText(language) ? "all" : language, 30319);
    }

    public final void trackDownloadBanner(String result, String reason, String languageCode) {
        AppMethodBeat.i(30295);
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(25243);
        // result, reason and content_language all go in this map, which is the sixth argument; the
        // second argument stays empty.
        HashMap hashMap2 = new HashMap();
        hashMap2.put("result", result);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        hashMap2.put("reason", reason);
        AppMethodBeat.o(25243);
        String language = bannerKey(languageCode);
        AppMethodBeat.i(25243);
        hashMap2.put("content_language", language);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("download_banner", hashMap, null, null, null, hashMap2, null, null,
                false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchAndEndTrace(25261, reportEvent, 30295);
    }

    /**
     * Maps 0 to "normal", 1 to "challenge" and 2 to "series"; null and any other value give "".
     */
    public static final String seriesLabel(Integer num) {
        AppMethodBeat.i(30272);
        String label = (num != null && num.intValue() == 0) ? "normal" : (num != null && num.intValue() == 1) ? "challenge" : (num != null && num.intValue() == 2) ? "series" : "";
        AppMethodBeat.o(30272);
        return label;
    }
}
