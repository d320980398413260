/*
 * Processes a local push JSON payload, reporting version or repeated-uniqueId failures through
 * PushReportHelper and returning false for them. For payloads that pass, it bumps the stored push
 * count and last push time, then tracks a delivery event. It returns true only when
 * PushConfigManager.shouldBlockPush() and shouldShowPush both pass. Only then, if needExpose is
 * set, it tracks an expose event and saves the doc id.
 */
package push.notification

import android.content.Context
import app.push.config.PushConfigManager
import app.push.count.PushCountStore
import app.push.report.PushReportHelper
import app.push.util.ClickDateStore
import app.report2.EventTracker
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class LocalNotificationHelper(context: Context): NotificationHelper(context) {

    suspend fun showNotification(data: JSONObject, case: String, needExpose: Boolean): Boolean {
        var docId = ""
        var expId = ""
        var category= ""
        var poi= ""
        // optString falls back to a default instead of throwing on missing keys.
        try {
            docId = data.optString("docId")
            expId = data.optString("expId")
            category = data.optString("category")
            poi = data.optString("poi")
        }catch (e: JSONException){
            PushReportHelper.reportLocalPushFail("","","","exception: ${e.message}")
            LogRecorder.e(6, "LocalNotificationHelper", "showLocalNotification JSONException", e)
        }
        // Checks run before the counter update, so rejected payloads leave the push count and last
        // push time unchanged.
        if (!verifyVersion(data) ) {
            PushReportHelper.reportLocalPushFail(docId, case, expId, "version error")
            return false
        }
        if(!verifyUniqueId(data)){
            PushReportHelper.reportLocalPushFail(docId, case, expId, "repeat uniqueId")
            return false
        }
        // the stored push count is the prefix followed by the incremented count
        val count = PushCountStore.getPushCount() + 1
        // With a stored count of 4, the saved value is the prefix concatenated with the text 5.
        val pushCount = PushCountStore.getCountPrefix() + count
        ClickDateStore.getPrefs().putString("push_count", pushCount)
        ClickDateStore.getPrefs().putLong("last_push_time", System.currentTimeMillis())

        val delivery = EventTracker()
        delivery.eventKey("local_push_delivery")
        delivery.put("content_id", docId)
        delivery.put("case", case)
        delivery.put("exp_id", expId)
        delivery.put("content_category", category)
        delivery.put("content_poi", poi)
        // Delivery is committed for every payload that passes both checks, even when the gate
        // below then returns false.
        delivery.commit()


        // With &&, shouldShowPush is evaluated only when shouldBlockPush returns true.
        if (PushConfigManager.shouldBlockPush() && shouldShowPush(data, true)) {
            if (needExpose) {
                val expose = EventTracker()
                expose.eventKey("local_push_expose")
                expose.put("content_id", docId)
                expose.put("case", case)
                expose.put("exp_id", expId)
                expose.put("content_category", category)
                expose.put("content_poi", poi)
                expose.commit()
                // The doc id is saved only on the expose path, so a call with needExpose false
                // returns true without recording it.
                saveDocId(data)
            }
            return true
        }
        return false
    }

}
