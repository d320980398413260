/*
 * Checks and records a locally triggered push. It reads tracking fields from the JSON and rejects
 * the push, with a failure report, if the version or uniqueness check fails. Otherwise it updates
 * today's push count and the last push time, reports delivery and decides whether to show. It
 * posts nothing itself: it returns that decision. Only when impression reporting is requested and
 * showing is allowed does it also report exposure and save the doc id.
 */
package app.push.notification

import android.content.Context
import android.util.Log
import app.push.clickdate.ClickDateManager
import app.push.config.PushConfig
import push.local.LocalPushUtil
import app.push.report.PushReportHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class LocalNotificationHelper(context: Context) : BaseNotificationHelper(context) {

    companion object {
        const val TAG = "LocalNotificationHelper"
    }

    suspend fun showLocalNotification(
        dataJsonObject: JSONObject,
        case: String,
        needReportImpress: Boolean
    ): Boolean {
        AppMethodBeat.i(47886)
        var docId = ""
        var expId = ""
        var category = ""
        var poiId = ""
        try {
            // optString gives an empty string for a missing key, so absent fields are reported as
            // empty.
            docId = dataJsonObject.optString("docId")
            expId = dataJsonObject.optString("expId")
            category = dataJsonObject.optString("category")
            poiId = dataJsonObject.optString("poi")
        } catch (e: JSONException) {
            PushReportHelper.reportLocalPushFail(
                "",
                "",
                "",
                "exception: ${e.message}"
            )
            LogRecorder.e(
                Log.ERROR,
                TAG,
                "showLocalNotification JSONException",
                e
            )
        }

        //验证协议版本
        if (!verifyVersion(dataJsonObject)) {
            // Each rejection reports the reason and returns false before any counter is touched.
            PushReportHelper.reportLocalPushFail(
                docId,
                case,
                expId,
                "version error"
            )
            AppMethodBeat.o(47886)
            return false
        }

        //验证消息唯一性
        if (!verifyUnique(dataJsonObject)) {
            PushReportHelper.reportLocalPushFail(
                docId,
                case,
                expId,
                "repeat uniqueId"
            )
            AppMethodBeat.o(47886)
            return false
        }

        //记录本地通知推送次数
        val pushDateCount = LocalPushUtil.INSTANCE.getTodayPushCount() + 1
        // getTodayDate's text is joined with the incremented count: if two pushes were already
        // counted today, the stored value is that date text followed by 3.
        val pushCount = LocalPushUtil.INSTANCE.getTodayDate() + pushDateCount
        ClickDateManager.INSTANCE.storage.putString("push_count", pushCount)

        //记录最后推本地通知时间
        ClickDateManager.INSTANCE.storage.putLong(
            "last_push_time",
            System.currentTimeMillis()
        )

        // Delivery is reported before the show decision, so blocked pushes are still counted as
        // delivered.
        PushReportHelper.reportLocalPushDelivery(
            docId,
            case,
            expId,
            category,
            poiId
        )
        val shouldShow = PushConfig.instance.isBlockEnabled() && shouldShowPush(dataJsonObject)
        // Without impression reporting, or when showing is blocked, the method returns early, so
        // no exposure is reported and the doc id is not saved.
        if (!needReportImpress || !shouldShow) {
            AppMethodBeat.o(47886)
            return shouldShow
        }

        //需要上impression统计
        PushReportHelper.reportLocalPushExpose(
            docId,
            case,
            expId,
            category,
            poiId
        )
        // The doc id is saved only after exposure has been reported.
        saveDocId(dataJsonObject)
        AppMethodBeat.o(47886)
        return shouldShow
    }


}
