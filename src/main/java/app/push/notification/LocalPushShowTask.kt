/*
 * Shows a local push from a JSON string, and as a suspend function on CoroutineScope it can be run
 * directly as a coroutine block. run takes the "push" object, lets the helper decide whether to
 * show it, then parses it, fills its placeholders and passes it to the helper with a Bundle of
 * extras.
 */
package app.push.notification

import android.os.Bundle
import app.push.report.PushReportHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class LocalPushShowTask(
    private val helper: LocalNotificationHelper,
    private val data: String,
    private val case: String,
    private val reportLocalPushExpose: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        AppMethodBeat.i(47705)
        LogRecorder.d(4, "LocalNotificationHelper", "receive local push message: $data")

        // A string that is not valid JSON throws out of run, while valid JSON without a "push"
        // object is reported as a failure.
        val jsonObject = JSONObject(data).optJSONObject("push")
        if (jsonObject == null) {
            PushReportHelper.reportLocalPushFail("", case, "", "push null")
            AppMethodBeat.o(47705)
            return
        }

        // On false nothing more runs, so the item is never parsed or shown.
        if (!helper.showLocalNotification(jsonObject, case, reportLocalPushExpose)) {
            AppMethodBeat.o(47705)
            return
        }

        val notificationItem = helper.parseItem(jsonObject)
        val isNickName = helper.fillPlaceholders(notificationItem)

        val bundle = Bundle().apply {
            putString("push_case", case)
            putString("push_message_id", "local_push")
            putBoolean("nickname", isNickName)
            putString("push_message", jsonObject.toString())
            putLong("push_receive_time", System.currentTimeMillis())
        }

        helper.showNotification(notificationItem, bundle)

        AppMethodBeat.o(47705)
    }
}
