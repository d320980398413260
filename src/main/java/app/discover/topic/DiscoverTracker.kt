/*
 * Builds and sends the discover page's analytics events. Most tracking methods put their fields
 * into a HashMap, read the current reportEnabled flag from SensorsDataWrapper, build a
 * ReportRequest with a fixed event name and call report() straight away; trackBannerImp uses
 * ReportRequest.Builder instead. seriesLabel, contentLanguage and topicContentLanguage turn raw
 * values into the labels these events carry. Nothing is kept between calls, so the methods can be
 * called in any order.
 */
package app.discover.topic

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.util.StringUtils
import com.tencent.matrix.trace.core.AppMethodBeat

object DiscoverTracker {

    /**
     * Maps the topic type code to a label: 0 → "normal", 1 → "challenge", 2 → "series". Null or
     * any other code gives an empty string, and trackClickTopicItem still puts that into its
     * event.
     */
    @JvmStatic
    fun seriesLabel(type: Int?): String {
        AppMethodBeat.i(40356);
        val topicSeries = when (type) {
            0 -> {
                "normal"
            }
            1 -> {
                "challenge"
            }
            2 -> {
                "series"
            }
            else -> {
                ""
            }
        }
        AppMethodBeat.o(40356);
        return topicSeries
    }

    /**
     * When StringUtils.isNullString flags the input, "all" is used instead, so null gives
     * "banner_all" and "fr" gives "banner_fr".
     */
    fun contentLanguage(language: String?): String {
        AppMethodBeat.i(40403);
        val topicLanguage = if (StringUtils.isNullString(language)) {
            "all"
        } else {
            language
        }
        val contentLanguage = "banner_$topicLanguage"
        AppMethodBeat.o(40403);
        return contentLanguage
    }

    //与 contentLanguage 相同，前缀为 topic_
    fun topicContentLanguage(language: String?): String {
        AppMethodBeat.i(40408);
        val topicLanguage = if (StringUtils.isNullString(language)) {
            "all"
        } else {
            language
        }
        val contentLanguage = "topic_$topicLanguage"
        AppMethodBeat.o(40408);
        return contentLanguage
    }

    /**
     * Sends "click_discover_page". position is always set, topic_position and topic_feature only
     * when non-empty, and content_language only when position is exactly "topic". The fields are
     * then copied into a second map before source is added, so source is present even when it is
     * null.
     */
    fun trackPageClick(
        position: String,
        topicPosition: String?,
        topicFeature: String?,
        source: String?,
        topicLanguage: String?
    ) {
        AppMethodBeat.i(40330);
        val trackMap: MutableMap<String?, Any?> = hashMapOf()
        trackMap["position"] = position
        if (!topicPosition.isNullOrEmpty()) {
            trackMap["topic_position"] = topicPosition
        }
        if (!topicFeature.isNullOrEmpty()) {
            trackMap["topic_feature"] = topicFeature
        }
        if (position == "topic") {
            //topic入口埋点st_key:content_language
            trackMap["content_language"] = topicContentLanguage(topicLanguage);
        }

        AppMethodBeat.i(35036);
        val map = HashMap<String?, Any?>()
        AppMethodBeat.o(35036);

        AppMethodBeat.i(35039);
        if (!trackMap.isNullOrEmpty()) {
            map.putAll(trackMap)
        }
        AppMethodBeat.o(35039);

        AppMethodBeat.i(35042);
        map["source"] = source
        AppMethodBeat.o(35042);

        AppMethodBeat.i(35051);
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        // reportEnabled is read fresh on every call and passed as the twelfth constructor
        // argument, the same shape the other map-based events here use.
        val request = ReportRequest("click_discover_page", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        request.silent = false
        AppMethodBeat.o(35087);
        request.report()
        AppMethodBeat.o(40330);
    }

    /**
     * Sends "click_discover_item" with topic_key, the series label and position in the main map.
     * The topic-prefixed content_language goes into a separate map passed as the sixth constructor
     * argument. A null topicSeries still adds topic_series as an empty string.
     */
    @JvmStatic
    fun trackClickTopicItem(
        topicKey: String?,
        topicSeries: Int?,
        position: String,
        topicLanguage: String?
    ) {
        AppMethodBeat.i(40350)
        AppMethodBeat.i(35036);
        val trackMap = HashMap<String?, Any?>()
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35042);
        trackMap["topic_key"] = topicKey
        AppMethodBeat.o(35042);
        val seriesLabel = seriesLabel(topicSeries)
        AppMethodBeat.i(35042);
        trackMap["topic_series"] = seriesLabel
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35042);
        trackMap["position"] = position
        AppMethodBeat.o(35042);

        //topic入口埋点st_key:content_language
        val contentLanguage = topicContentLanguage(topicLanguage)

        AppMethodBeat.i(35073);
        val params = HashMap<String?, Any?>()
        params["content_language"] = contentLanguage
        AppMethodBeat.o(35073);

        AppMethodBeat.i(35051);
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        // reportClick sends the same event name with a different set of fields, so both shapes
        // arrive as "click_discover_item".
        val request = ReportRequest("click_discover_item", trackMap, null, null, null, params, null, null, false, false, true, reportEnabled, false, false)
        request.silent = false
        AppMethodBeat.o(35087);
        request.report()
        AppMethodBeat.o(40350);
    }

    /**
     * Sends "click_discover_recommend" with position and feature. Both are always put, so the
     * non-empty check before the copy always passes.
     */
    fun trackRecommendClick(position: String, feature: String) {
        AppMethodBeat.i(40397);
        val trackExtend = HashMap<String, Any>()
        trackExtend["position"] = position
        trackExtend["feature"] = feature

        AppMethodBeat.i(35036);
        val map = HashMap<String, Any>()
        AppMethodBeat.o(35036);

        AppMethodBeat.i(35039);
        if(!trackExtend.isNullOrEmpty()) {
            map.putAll(trackExtend)
        }
        AppMethodBeat.o(35039);
        AppMethodBeat.i(35051);
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        val request = ReportRequest("click_discover_recommend", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        request.silent = false
        AppMethodBeat.o(35087);
        request.report()
        AppMethodBeat.o(40397);
    }

    /**
     * banner_position arrives 1-based, because BannerPageListener passes the pager index plus one.
     * content_language gets the banner prefix, so index 0 in "fr" reports banner_position 1 and
     * "banner_fr".
     */
    fun trackBannerImp(position: Int, bannerId: Long, source: String, language: String?) {
        AppMethodBeat.i(40362);
        val builder = ReportRequest.Builder()
        builder.eventName = "imp_banner"
        builder.addParam("banner_position", position)
        builder.addParam("banner_id", bannerId)
        builder.addParam("source", source)
        builder.addParam("content_language", contentLanguage(language))
        // enableForceReport() (reportEnabled read fresh) is called before build(), and the order is kept as shown.
        builder.enableForceReport()
        builder.build().report()
        AppMethodBeat.o(40362);
    }

    /**
     * Sends "download_banner". result, reason (kept even when null) and the banner-prefixed
     * content_language all go in the map passed as the sixth argument; the second argument stays
     * an empty map.
     */
    fun trackDownloadBanner(result: String, reason: String?, language: String?) {
        AppMethodBeat.i(40378);
        AppMethodBeat.i(35036);
        val map = HashMap<String, Any?>()
        AppMethodBeat.o(35036);

        AppMethodBeat.i(35073);
        val map2 = HashMap<String, Any?>()
        map2["result"] = result
        AppMethodBeat.o(35073);

        AppMethodBeat.i(35073);
        map2["reason"] = reason
        AppMethodBeat.o(35073);

        //topic入口埋点st_key:content_language
        val contentLanguage = contentLanguage(language)
        AppMethodBeat.i(35073);
        map2["content_language"] = contentLanguage
        AppMethodBeat.o(35073);

        AppMethodBeat.i(35051);
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        val request = ReportRequest("download_banner", map, null, null, null, map2, null, null, false, false, true, reportEnabled, false, false)
        request.silent = false
        AppMethodBeat.o(35087);
        request.report()
        AppMethodBeat.o(40378);
    }

    /**
     * Same layout as trackDownloadBanner, but sent as "update_banner" and without a
     * content_language field.
     */
    fun trackUpdateBanner(result: String, reason: String?) {
        AppMethodBeat.i(40370);
        AppMethodBeat.i(35036);
        val map = HashMap<String, Any?>()
        AppMethodBeat.o(35036);

        AppMethodBeat.i(35073);
        val map2 = HashMap<String, Any?>()
        map2["result"] = result
        AppMethodBeat.o(35073);

        AppMethodBeat.i(35073);
        map2["reason"] = reason
        AppMethodBeat.o(35073);
        AppMethodBeat.i(35051);
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        val request = ReportRequest("update_banner", map, null, null, null, map2, null, null, false, false, true, reportEnabled, false, false)
        request.silent = false
        AppMethodBeat.o(35087);
        request.report()
        AppMethodBeat.o(40370);
    }

    /** The same object, under the name its Java and Kotlin callers read. */
    @JvmField
    val instance: DiscoverTracker = this

    // ---- feed5: banner click and recommend-user impression, built like the events above ----

    /** A tap on a discover banner; index is 1-based. */
    fun trackBannerClick(position: String, index: Int, bannerId: String, source: String, link: String?) {
        // Every field, link included, is put even when null. banner_id is a String here but a Long
        // in trackBannerImp.
        val map = HashMap<String, Any?>()
        map["position"] = position
        map["banner_position"] = index
        map["banner_id"] = bannerId
        map["source"] = source
        map["link"] = link
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest("click_banner", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        request.silent = false
        request.report()
    }

    /** One recommended user shown in the discover header; position is 1-based. */
    fun trackRecommendItemImpression(position: String) {
        // Each call sends one "imp_discover_recommend_item" event that carries only the position
        // string.
        val map = HashMap<String, Any?>()
        map["position"] = position
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest("imp_discover_recommend_item", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        request.silent = false
        request.report()
    }
    // ---- feed7: the topic card clicks of the discover list ----

    /** A click on a discover list card: its type, key, the area tapped, the card's list position and the server trace id. */
    fun reportClick(type: String, key: String?, area: String, position: Int, traceId: String?) {
        // key and trace_id are put even when null. position is an Int here, while the other click
        // events carry a String position.
        val map = HashMap<String, Any?>()
        map["type"] = type
        map["key"] = key
        map["click_area"] = area
        map["position"] = position
        map["trace_id"] = traceId
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest("click_discover_item", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        request.silent = false
        request.report()
    }
}
