/*
 * Turns an FCM message into a shown notification. showFCMNotification parses the data string as
 * JSON and runs the base class version and uniqueness checks. It then builds a NotificationItem
 * and lets non-empty message fields override it. showFcmNotificationInternal adds timing and id
 * extras and sends report "1". Only when the push may be shown and posting is enabled does it send
 * report "2" and save the doc id. It shows the notification whenever showing is allowed.
 */
package app.push.notification

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import app.push.clickdate.NotificationUtil
import app.push.config.PushConfig
import push.config.NotificationItem
import app.push.report.PushReportHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import app.metrics.ServerClock
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class FcmNotificationHelper(context: Context) : BaseNotificationHelper(context) {

    companion object {
        const val TAG = "FCMNotificationHelper"
    }

    suspend fun showFCMNotification(
        data: String?,
        messageId: String?,
        title: String?,
        body: String?,
        bigPicUrl: String?
    ) {
        AppMethodBeat.i(47824)
        LogRecorder.d(
            Log.INFO,
            TAG,
            "receive push messageId: $messageId, message: $data"
        )
        // A null or empty payload returns before any parsing. A payload that is not valid JSON is
        // logged and leaves dataJsonObject null, which returns at the next check.
        if (data.isNullOrEmpty()) {
            AppMethodBeat.o(47824)
            return
        }

        var dataJsonObject: JSONObject? = null
        try {
            dataJsonObject = JSONObject(data)
        } catch (e: JSONException) {
            LogRecorder.e(
                Log.ERROR,
                TAG,
                "showFCMNotification JSONException",
                e
            )
        }
        if (dataJsonObject == null) {
            AppMethodBeat.o(47824)
            return
        }

        //验证协议版本
        if (!verifyVersion(dataJsonObject)) {
            AppMethodBeat.o(47824)
            return
        }

        //验证消息唯一性
        if (!verifyUnique(dataJsonObject)) {
            AppMethodBeat.o(47824)
            return
        }

        val notificationItem = parseItem(dataJsonObject)
        // The FCM bigPicUrl only fills a gap: it never replaces a picture URL already in the
        // payload. Title and body, by contrast, replace the payload values whenever they are
        // non-empty.
        if (!bigPicUrl.isNullOrEmpty() && notificationItem.bigPicUrl.isNullOrEmpty()) {
            notificationItem.bigPicUrl = bigPicUrl
        }
        if (!title.isNullOrEmpty()) {
            notificationItem.title = title
        }
        if (!body.isNullOrEmpty()) {
            notificationItem.body = body
        }
        showFcmNotificationInternal(dataJsonObject, notificationItem, messageId)
        AppMethodBeat.o(47824)
    }

    /**
     * Callers that already hold a parsed object can enter here directly, which skips the version
     * and uniqueness checks.
     */
    suspend fun showFcmNotificationInternal(
        dataJsonObject: JSONObject,
        notificationItem: NotificationItem,
        messageId: String?
    ) {
        AppMethodBeat.i(47829)
        val extras = Bundle()
        val receiveTime = ServerClock.now()
        // The Boolean returned by fillPlaceholders is stored under "nickname" and passed to both
        // reports.
        val nickName = fillPlaceholders(notificationItem)
        extras.putLong("push_receive_time", receiveTime)
        extras.putBoolean("nickname", nickName)
        extras.putString("push_message", dataJsonObject.toString())
        // Receive time comes from ServerClock, while the local time is elapsedRealtime, which
        // counts from device boot.
        extras.putLong("push_local_time", SystemClock.elapsedRealtime())
        // Messages of type "notification_msg" are reported with the id "interaction" instead of
        // the FCM id. When the resulting id is null, the key is left out of the extras.
        val realMessageId =
            if ("notification_msg" == notificationItem.type) "interaction" else messageId
        if (null != realMessageId) {
            extras.putString("push_message_id", realMessageId)
        }

        // Showing needs both the config flag and shouldShowPush to be true.
        val shouldShow = PushConfig.instance.isBlockEnabled() && shouldShowPush(dataJsonObject)
        PushReportHelper.reportPush(
            "1",
            dataJsonObject,
            nickName,
            receiveTime,
            realMessageId
        )
        LogRecorder.d(
            Log.INFO,
            TAG,
            "pushArrived  shouldShow:$shouldShow"
        )
        // Report "2" and saveDocId need posting to be enabled as well. When it is disabled,
        // showNotification still runs below, but the doc id is not saved.
        if (shouldShow && NotificationUtil.isPostNotificationEnabled()) {
            PushReportHelper.reportPush(
                "2",
                dataJsonObject,
                nickName,
                receiveTime,
                realMessageId
            )
            saveDocId(dataJsonObject)
        }
        if (shouldShow) {
            showNotification(notificationItem, extras)
        }
       AppMethodBeat.o(47829)
    }
}
