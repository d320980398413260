/*
 * Sends one imp_ad_page report for an inserted float item on an IO coroutine in GlobalScope, so
 * the caller returns at once and the send is not tied to any lifecycle. Item id, tags as JSON,
 * categories, position and a user tier go into the params.
 */
package app.dramevel

import app.util4.JsonUtils
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.report.ReportModule
import app.report.ReportRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DrameVelReportHelper {

    fun reportFloatAdImp(zalsaViaItem: ZalsaViaItem, currentPos: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val map = HashMap<String, Any?>()
            map["pid"] = "admob_instory"
            map["content_id"] = zalsaViaItem.docId
            map["content_tag"] = JsonUtils.toJson(zalsaViaItem.tagKeys)
            map["category"] = zalsaViaItem.categories
            map["position"] = currentPos
            // The first tag found in ugcPgcLevels wins; null tagKeys or no match gives the
            // default.
            map["user_type"] = zalsaViaItem.tagKeys?.firstOrNull { tag -> DrameVelUserType.ugcPgcLevels.contains(tag) }
                ?: DrameVelUserType.defaultUserType
            var params: HashMap<String, Any?>? = null
            if (map.isNotEmpty()) {
                params = HashMap()
                params.putAll(map)
            }
            val request = ReportRequest(
                "imp_ad_page", HashMap<String, Any?>(), null, null, null, params, null, null,
                false, false, true, ReportModule.instance.uploadImmediately, false, false
            )
            request.needCommonParams = false
            request.report()
        }
    }
}
