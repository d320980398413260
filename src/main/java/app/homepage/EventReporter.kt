/*
 * Builds and sends analytics events from the home page. Each method turns its arguments into
 * string parameters and hands a ReportRequest to report. Every request uses the same positional
 * flags, sets silent to false and reads its enabled value from SensorsDataWrapper at call time.
 * Several methods fill a paramMap and copy it into a fresh params map. The copy would be skipped
 * only for an empty paramMap, and that never happens here because each of those methods sets at
 * least one key.
 */
package app.homepage

import app.report.BrivaTorReporter
import app.report.SensorsDataWrapper
import app.report.ReportRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

object EventReporter {
    /**
     * 点击 HomePage Tab 事件上报
     *
     * @param feature tab 类型
     * @param showHot 是否有热点 dot
     */
    fun reportHomepageClick(feature: String, showHot: Boolean) {
        AppMethodBeat.i(49951)
        val paramMap = HashMap<String, String>()
        paramMap["feature"] = feature
        // toString sends red_dot as the text "true" or "false".
        paramMap["red_dot"] = showHot.toString()
        AppMethodBeat.i(35036)
        val params = HashMap<String, String>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35039)
        if (paramMap.isNotEmpty()) {
            params.putAll(paramMap)
        }
        AppMethodBeat.o(35039)
        AppMethodBeat.i(35051)
        val enabled = SensorsDataWrapper.getInstance().enabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request = ReportRequest(
            "click_homepage", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        request.silent = false
        AppMethodBeat.o(35087)
        request.report()
        AppMethodBeat.o(49951)
    }

    /**
     * 上报拍摄特效图片点击事件
     *
     * @param shootBtnStatus 拍摄按钮状态
     * @param effect 特效
     * @param traceId 视频 id
     */
    fun reportShootEffect(shootBtnStatus: Int, effect: String?, traceId: String?) {
        AppMethodBeat.i(49995)
        val paramMap = HashMap<String, String?>()
        paramMap["shoot_btn_status"] = shootBtnStatus.toString()
        // A null effect is stored as a null value, while a null traceId becomes an empty string;
        // the maps are typed String? so this is allowed.
        paramMap["effect"] = effect
        paramMap["content_id"] = traceId ?: ""
        AppMethodBeat.i(35036)
        val params = HashMap<String, String?>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35039)
        if (paramMap.isNotEmpty()) {
            params.putAll(paramMap)
        }
        AppMethodBeat.o(35039)
        AppMethodBeat.i(35051)
        val enabled = SensorsDataWrapper.getInstance().enabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request = ReportRequest(
            "click_shoot_effect_picture", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        request.silent = false
        AppMethodBeat.o(35087)
        request.report()

        // Any non-zero shoot button status also records an item view for a new ZalsaViaItem whose
        // channelId and reportPath are both "ssss_popular", passed with the code 6.
        if (shootBtnStatus != 0) {
            AppMethodBeat.i(50000)
            BrivaTorReporter.reportItemView(ZalsaViaItem().apply {
                channelId = "ssss_popular"
                reportPath = "ssss_popular"
            }, 6)
            AppMethodBeat.o(50000)
        }
        AppMethodBeat.o(49995)
    }

    /**
     * 上报检测到 GP 应用更新事件
     */
    fun reportGpAppUpdate() {
        AppMethodBeat.i(49980)
        AppMethodBeat.i(35036)
        // The event carries an empty parameter map, so only its name conveys anything.
        val params = HashMap<String, String>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35051)
        val enabled = SensorsDataWrapper.getInstance().enabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request = ReportRequest(
            "detect_gpapp_update", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        request.silent = false
        AppMethodBeat.o(35087)
        request.report()
        AppMethodBeat.o(49980)
    }

    /**
     * 上报拍摄弹窗点击事件
     *
     * @param isMakeMode 为 true 时点击位置为 close，否则为 others
     */
    fun reportShootPopup(isMakeMode: Boolean) {
        AppMethodBeat.i(49975)
        val paramMap = HashMap<String, String>()
        paramMap["position"] = if (isMakeMode) "close" else "others"
        AppMethodBeat.i(35036)
        val params = HashMap<String, String>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35039)
        if (paramMap.isNotEmpty()) {
            params.putAll(paramMap)
        }
        AppMethodBeat.o(35039)
        AppMethodBeat.i(35051)
        val enabled = SensorsDataWrapper.getInstance().enabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request = ReportRequest(
            "click_shoot_popup", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        request.silent = false
        AppMethodBeat.o(35087)
        request.report()
        AppMethodBeat.o(49975)
    }

    /**
     * 上报应用关闭事件
     *
     * @param eventSource 内容 id
     * @param isBuffering 是否在缓冲
     * @param bufferNum 缓冲次数
     */
    fun reportAppClose(eventSource: String?, isBuffering: Boolean, bufferNum: Int) {
        AppMethodBeat.i(49969)
        val paramMap = HashMap<String, String>()
        // A null eventSource is sent as the literal text "null", unlike reportShootEffect, which
        // sends an empty string for a missing id.
        paramMap["content_id"] = eventSource ?: "null"
        AppMethodBeat.i(35036)
        val params = HashMap<String, String>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35039)
        if (paramMap.isNotEmpty()) {
            params.putAll(paramMap)
        }
        AppMethodBeat.o(35039)
        AppMethodBeat.i(35051)
        val enabled = SensorsDataWrapper.getInstance().enabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35073)
        // Buffering state and count go into a separate map in the sixth constructor slot, so they
        // keep their Boolean and Int types instead of becoming strings like params.
        val extraBodyMap = HashMap<String, Any>()
        extraBodyMap["is_buffering"] = isBuffering
        AppMethodBeat.o(35073)
        AppMethodBeat.i(35073)
        extraBodyMap["buffer_num"] = bufferNum
        AppMethodBeat.o(35073)
        AppMethodBeat.i(35087)
        val request = ReportRequest(
            "app_close", params, null, null, null, extraBodyMap, null, null,
            false, false, true, enabled, false, false
        )
        request.silent = false
        AppMethodBeat.o(35087)
        request.report()
        AppMethodBeat.o(49969)
    }

    /**
     * An item of the home recommend list came into view: its kind ("collage", "music" ...), its
     * id as content_template and its data index.
     */
    fun imp_list_templates(type: String, item: app.home.recommend.HomeRecommendItem, position: Int) {
        // The id is turned into a string, and position is sent as the index passed in, so index 0
        // sends "0"; unlike the methods above, this one has no AppMethodBeat markers.
        val params = HashMap<String, String>()
        params["type"] = type
        params["content_template"] = item.id.toString()
        params["position"] = position.toString()
        val enabled = SensorsDataWrapper.getInstance().enabled
        val request = ReportRequest(
            "imp_list_templates", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        request.silent = false
        request.report()
    }

    /** The same object, under the name Java and presenter callers use. */
    @JvmField
    val instance: EventReporter = this

    /**
     * An item of the home recommend list was tapped: its kind, its id as content_template and its
     * data index (the click counterpart of imp_list_templates).
     */
    fun reportClickList(type: String, item: app.home.recommend.HomeRecommendItem, position: Int) {
        // Uses the same three keys and values as imp_list_templates, so an impression and a click
        // for one item carry identical type, content_template and position.
        val params = HashMap<String, String>()
        params["type"] = type
        params["content_template"] = item.id.toString()
        params["position"] = position.toString()
        val enabled = SensorsDataWrapper.getInstance().enabled
        val request = ReportRequest(
            "click_list_templates", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        request.silent = false
        request.report()
    }

    // ---- feed5: impression of the shoot-effect picture on the home tab (pairs with reportShootEffect's click) ----
    fun impImageShoot(shootBtnStatus: Int, effect: String, docId: String) {
        // Unlike reportShootEffect, effect and docId are non-null here, and a non-zero status
        // triggers no BrivaTorReporter call.
        val params = HashMap<String, String?>()
        params["shoot_btn_status"] = shootBtnStatus.toString()
        params["effect"] = effect
        params["content_id"] = docId
        val request = ReportRequest(
            "imp_shoot_effect_picture", params, null, null, null, null, null, null,
            false, false, true, SensorsDataWrapper.getInstance().enabled, false, false
        )
        request.silent = false
        request.report()
    }
}
