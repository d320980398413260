/*
 * Shows one local push from a JSON string. The "push" object is taken out, checked by the helper's
 * shouldShowPush with the push case and expose flag, parsed into an item, and shown with a bundle
 * tagged "local_push". A missing "push" object is reported as a local push failure, and nothing is
 * shown.
 */
package push.notification

import android.os.Bundle
import app.push.report.PushReportHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONObject

/**
 * @Description 显示本地推送
 */
internal class ShowLocalNotificationCoroutine(private val data: String, private val pushCase: String,
                                              private val helper: LocalNotificationHelper, private val reportLocalPushExpose: Boolean) {

    // 显示推送
    internal suspend fun showLocalNotification() {
        AppMethodBeat.i(60408)
        LogRecorder.d(4, "LocalNotificationHelper", "receive local push message: $data")
        // A malformed data string makes JSONObject throw JSONException, which is not caught here
        // and reaches the caller.
        val json = JSONObject(data)
        val pushJson = json.optJSONObject("push") ?: kotlin.run {
            PushReportHelper.reportLocalPushFail("", pushCase, "", "push null")
            AppMethodBeat.o(60408)
            return
        }

        if (helper.shouldShowPush(pushJson, pushCase, reportLocalPushExpose)) {
            val item = helper.parseItem(pushJson)
            AppMethodBeat.i(60599)
            AppMethodBeat.i(60590)
            val bundle = Bundle()
            bundle.putString("push_case", pushCase)
            bundle.putString("push_message_id", "local_push")
            bundle.putBoolean("nickname", helper.applyTemplate(item))
            bundle.putString("push_message", pushJson.toString())
            // Unlike the FCM path, the receive time here comes from the device wall clock.
            bundle.putLong("push_receive_time", System.currentTimeMillis())
            helper.showNotification(item, bundle)
            AppMethodBeat.o(60590)
            AppMethodBeat.o(60599)
        }
        AppMethodBeat.o(60408)
    }
}
