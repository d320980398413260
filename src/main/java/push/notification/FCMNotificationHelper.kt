/*
 * Turns an FCM message into a notification. The message string is parsed as JSON and checked for a
 * supported version and uniqueness through the base class. It is then parsed into a
 * NotificationItem whose picture, title and body may be overridden by the FCM fields, and finally
 * reported and shown. Each message reaching the internal step is reported with code "1". Report
 * "2" and docId saving happen only when shouldShowPush passes and notifications are enabled.
 */
package push.notification

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import app.push.config.PushConfigManager
import app.push.report.PushReportHelper
import app.push.util.NotificationPermission
import app.trace3.TimeSync
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject
import push.config.NotificationItem

/*
* 显示fcm通道的推送
**/
class FCMNotificationHelper(context: Context): BaseNotificationHelper(context) {

    companion object {
        const val ZERO_FLAG = 0
    }

    /*
    * fcm通道推送
    * */
    suspend fun showFCMNotification(
        message: String?,
        messageId: String?,
        title: String?,
        body: String?,
        pictureUrl: String?
    ) {
        AppMethodBeat.i(60514)
        LogRecorder.d(4, "FCMNotificationHelper", "receive push messageId: $messageId, message: $message")
        // A null or empty message ends the call before any parsing or reporting.
        if (message.isNullOrEmpty()) {
            AppMethodBeat.o(60514)
            return
        }

        // Malformed JSON is logged and yields null, which the elvis branch turns into an early
        // return; every exit closes AppMethodBeat.o to match the opening i.
        val pushJson = try {
            JSONObject(message)
        } catch (t: JSONException) {
            LogRecorder.e(6, "FCMNotificationHelper", "showFCMNotification JSONException", t)
            null
        } ?: run {
            AppMethodBeat.o(60514)
            return
        }

        // 如果当前版本不支持，则直接返回
        if (!verifyVersion(pushJson)) {
            AppMethodBeat.o(60514)
            return
        }
        // 如果重复， 则直接返回
        if (!verifyUniqueId(pushJson)) {
            AppMethodBeat.o(60514)
            return
        }

        val item = parseItem(pushJson)
        // The FCM picture URL only fills an empty bigPicUrl, so a URL already in the JSON wins.
        if (!pictureUrl.isNullOrEmpty() && item.bigPicUrl.isNullOrEmpty()) {
            AppMethodBeat.i(60742)
            item.bigPicUrl = pictureUrl
            AppMethodBeat.o(60742)
        }
        // fcm优先使用后台传来的title和body，如有
        if (!title.isNullOrEmpty()) {
            AppMethodBeat.i(60728)
            item.title = title
            AppMethodBeat.o(60728)
        }
        if (!body.isNullOrEmpty()) {
            AppMethodBeat.i(60734)
            item.body = body
            AppMethodBeat.o(60734)
        }
        showFcmNotificationInternal(pushJson, item, messageId)
        AppMethodBeat.o(60514)
    }

    /*
    * fcm通道的推送
    * */
    private suspend fun showFcmNotificationInternal(
        pushJson: JSONObject,
        item: NotificationItem,
        messageId: String?
    ) {
        AppMethodBeat.i(60517)
        val bundle = Bundle()
        // fcm通道的接收时间
        val receiveTime = TimeSync.currentTime()
        // The template result is stored under "nickname" and also passed to both report calls.
        val isApplyTemplate = applyTemplate(item)

        // push_receive_time uses the synced clock, while push_local_time uses elapsedRealtime,
        // which counts from boot and ignores wall-clock changes.
        bundle.putLong("push_receive_time", receiveTime)
        bundle.putBoolean("nickname", isApplyTemplate)
        bundle.putString("push_message", pushJson.toString())
        bundle.putLong("push_local_time", SystemClock.elapsedRealtime())

        // Items of type notification_msg use the fixed id "interaction"; for other types a null
        // messageId leaves push_message_id out of the bundle.
        val pushMessageId =
            if ("notification_msg" == item.type) {
                "interaction"
            } else messageId
        pushMessageId?.run {
            bundle.putString("push_message_id", this)
        }

        // shouldShow stays false unless shouldBlockPush() returns true, and then shouldShowPush
        // decides; when that flag is false nothing is shown.
        var shouldShow = false
        if (PushConfigManager.shouldBlockPush()) {
            AppMethodBeat.i(60484)
            shouldShow = shouldShowPush(pushJson, false)
            AppMethodBeat.o(60484)
        }

        AppMethodBeat.i(60601)
        PushReportHelper.reportPushInternal("1", pushJson, isApplyTemplate, receiveTime, pushMessageId)
        AppMethodBeat.o(60601)

        LogRecorder.d(4, "FCMNotificationHelper", "pushArrived  shouldShow:$shouldShow")

        // Report "2" and saveDocId also require notification permission, whereas showNotification
        // below depends on shouldShow alone.
        if (shouldShow && NotificationPermission.isEnabled()) {
            AppMethodBeat.i(60607)
            PushReportHelper.reportPushInternal("2", pushJson, isApplyTemplate, receiveTime, pushMessageId)
            AppMethodBeat.o(60607)

            saveDocId(pushJson)

        }
        if ( shouldShow) {
            showNotification(item, bundle)
        }
        AppMethodBeat.o(60517)
    }
}
