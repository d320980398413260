/*
 * Turns push and local-push lifecycle signals into tracking events, each flushed through an
 * EventTracker builder. Most methods build one event directly from their arguments. The push path
 * instead launches a coroutine and parses the payload JSON into a PushReportItem. It then emits a
 * detailed event, adds an hour-based event for non-cms deliveries and clicks, and forwards the
 * stage to the personal reporter. Action codes "1", "2" and "3" select delivery, expose and click
 * throughout, and no state is kept between calls.
 */
package app.push.report

import android.net.Uri
import app.push2.state.AppStateManager
import app.report2.EventTracker
import app.coroutine.CoroutineProvider as AppDispatchers
import app.trace3.TimeSync
import app.util.DateUtils2
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import org.json.JSONObject

object PushReportHelper {

    private const val PUSH_TYPE_NOTIFICATION = "notification_msg"  //通知栏信息
    /**
     * Payload "type" whose "content" is a URI carrying newsId and noticeType query parameters,
     * read in parseByJson.
     */
    private const val PUSH_TYPE_SCHEMA = "schema"

    fun reportFcmTokenUploadResult(isTokenUploadSuccess: Boolean, isTokenRetry: Boolean, failReason: String?) {
        EventTracker.TrackerBuilder().apply {
            setTag("fcm_token_upload_result")
            put("is_success", isTokenUploadSuccess)
            put("is_retry", isTokenRetry)
            // A null failReason is sent as an empty string, so fail_reason is always present.
            put("fail_reason", failReason.orEmpty())
        }.flush()
    }



    /**
     * small_image is always sent; a null isBigImageDownload omits big_image entirely rather than
     * sending false.
     */
    fun reportPushImageDownload(isSmallImageDownload: Boolean, isBigImageDownload: Boolean?) {
        EventTracker.TrackerBuilder().apply {
            setTag("push_image_download")
            put("small_image", isSmallImageDownload)
            if (isBigImageDownload != null) {
                put("big_image", isBigImageDownload)
            }
        }.flush()
    }

    /**
     * Arguments reach put unchanged; no null defaulting happens here.
     */
    @JvmStatic
    fun reportLocalPushFail(contentId: String?, case: String?, expId: String?, reason: String?) {
        EventTracker.TrackerBuilder().apply {
            setTag("local_push_fail")
            put("content_id", contentId)
            put("case", case)
            put("exp_id", expId)
            put("reason", reason)            // 不展示原因，尽量为具体原因，不要使用catch异常等通用原因
        }.flush()
    }

    /**
     * Delivery and expose differ only in their event tag and share reportLocalPush's fields.
     */
    fun reportLocalPushDelivery(contentId: String?, case: String?, expId: String?, category: String?, poi: String?) {
        reportLocalPush("local_push_delivery", contentId, case, expId, category, poi)
    }

    fun reportLocalPushExpose(contentId: String?, case: String?, expId: String?, category: String?, poi: String?) {
        reportLocalPush("local_push_expose", contentId, case, expId, category, poi)
    }

    private fun reportLocalPush(event: String, contentId: String?, case: String?, expId: String?, category: String?, poi: String?) {
        EventTracker.TrackerBuilder().apply {
            setTag(event)
            put("content_id", contentId)
            put("case", case)
            put("exp_id", expId)
            put("content_category", category)
            put("content_poi", poi)
        }.flush()
    }

    @JvmStatic
    fun reportDetailPageRequestStart(docId: String) {
        EventTracker.TrackerBuilder().apply {
            setTag("detail_page_request_start")
            put("docid", docId)
        }.flush()
    }

    /**
     * duration is nullable and passed through as given; docid uses the same key as the start
     * event.
     */
    @JvmStatic
    fun reportDetailPageRequestResult(docId: String, result: Boolean, reason: String, duration: Long?) {
        EventTracker.TrackerBuilder().apply {
            setTag("detail_page_request_result")
            put("docid", docId)
            put("result", result)           // true: 成功, false: 失败
            put("reason", reason)           // 不展示原因，尽量为具体原因，不要使用catch异常等通用原因
            put("duration", duration)
        }.flush()
    }

    /** Reports one push stage; the same as reportPushInternal. */
    @JvmStatic
    @JvmOverloads
    fun reportPush(actionType: String, dataJsonObject: JSONObject, containsNickName: Boolean, receiveTime: Long,
                   messageId: String?, exposeToClickDuration: Long = 0) =
        reportPushInternal(actionType, dataJsonObject, containsNickName, receiveTime, messageId, exposeToClickDuration)

    /**
     * Returns at once, because parsing and reporting run in a coroutine on the shared scope, so
     * dataJsonObject may be read after this call returns.
     */
    fun reportPushInternal(actionType: String, dataJsonObject: JSONObject, containsNickName: Boolean, receiveTime: Long,
                           messageId: String?, exposeToClickDuration: Long = 0) {
        AppDispatchers.scope().launch {
            val item = parseByJson(dataJsonObject, messageId)
            // item is null only when building PushReportItem itself throws, and then nothing at
            // all is reported.
            item?.run{
                report(actionType, item, containsNickName, receiveTime, exposeToClickDuration)
            }
        }
    }

    /**
     * Missing keys fall back to optString and optLong defaults, so a deliveryTime of 0 means the
     * key was absent.
     */
    private fun parseByJson(dataJsonObject: JSONObject, messageId: String?): PushReportItem? {
        var item : PushReportItem? = null
        try {
            item = PushReportItem().apply {
                source = dataJsonObject.optString("source")
                type = dataJsonObject.optString("pushType")
                pushTrace = dataJsonObject.optString("trace")
                deliveryTime = dataJsonObject.optLong("deliveryTime")
                tags = dataJsonObject.optString("tags")
                personalTrace = dataJsonObject.optString("personalizedTrace")
                msgId = messageId ?: ""
                category = dataJsonObject.optString("category")
                poi = dataJsonObject.optString("poi")
            }

            // This is the payload's "type", not the "pushType" stored in item.type; it only
            // decides systemPushType.
            val type = dataJsonObject.optString("type")
            if (type == PUSH_TYPE_NOTIFICATION) {
                // notification messages are treated as interaction messages
                item.systemPushType = "interaction"
            } else if (type == PUSH_TYPE_SCHEMA) {
                val content = dataJsonObject.optString("content")
                // With no content, docId and systemPushType keep their defaults.
                if (!content.isNullOrEmpty()) {
                    val uri = Uri.parse(content)
                    item.docId = uri.getQueryParameter("newsId") ?: ""
                    val noticeType = uri.getQueryParameter("noticeType") ?: ""
                    // Known noticeType codes map to names and any other code passes through
                    // unchanged, e.g. noticeType=7 gives "comment" and noticeType=42 gives "42".
                    item.systemPushType =
                            when (noticeType) {
                                "4" -> "follow"
                                "5" -> "following"
                                "7" -> "comment"
                                "8" -> "featured_comment"
                                "9" -> "friend_follow_back"
                                "10" -> "remindComment"
                                "11" -> "remindTitle"
                                "107" -> "verification"
                                "108" -> "rank"
                                "201" -> "interaction_author"
                                "208" -> "duet"
                                "308" -> "alteno"
                                "408" -> "hot_videos"
                                else -> noticeType
                            }
                }
            } else {
                // everything else is treated as an operation message
                item.systemPushType = "operation"
            }
        } catch (e: Exception) {
            // If the exception comes after item was assigned, the partly filled item is still
            // returned and its later fields keep their defaults.
            LogRecorder.d(6, "PushReportHelper", "reportFcmPushInternal " + e)
        }
        return item
    }

    /**
     * For one stage this emits up to two tracking events and one personal-reporter call, reading
     * only the parsed item and the arguments.
     */
    private fun report(action: String, info: PushReportItem, containsNickName: Boolean, receiveTime: Long, durationExposeToClick: Long) {

        val params = mutableMapOf<String, Any>()

        params["push_id"] = info.pushTrace //push_trace
        // Only a yes/no flag is sent, never a nickname.
        params["username"] = if(containsNickName) "yes" else "no"
        params["content_id"] = info.docId
        params["type"] = info.type

        // This is the caller-supplied receive timestamp; the second event below uses the device
        // clock instead.
        params["receive_time"] = receiveTime //时间戳收到时
        params["delivery_time"] = info.deliveryTime //时间戳
        params["system_push_type"] = info.systemPushType
        params["message_id"] = info.msgId
        params["original_tag"] = info.tags
        params["level"] = AppStateManager.appState().getLevel()
        params["content_category"] = info.category
        params["content_poi"] = info.poi

        // Click adds its time fields before its name is chosen; an unrecognised action code gives
        // an empty tag, and the event is still flushed.
        val eventName = when(action) {
            "1" -> "zili_push_delivery"
            "2" -> "zili_push_expose"
            "3" -> {
                // Taken from TimeSync, unlike the System.currentTimeMillis-based click_time sent
                // in the second event.
                params["click_time"] = TimeSync.currentTime()         //时间戳点击时
                params["duration_expose_to_click"] = durationExposeToClick // [数值]点击减去展示的值
                "zili_push_click"
            }
            else -> ""
        }

        EventTracker.TrackerBuilder().apply {
            setTag(eventName)
            params.forEach { (key, value) -> put(key, value) }
        }.flush()

        // A second event is sent only for sources other than cms, and never for expose; action "1"
        // gives the delivery event and "3" the click event.
        if (info.source != "cms" && !isExposeAction(action)) {
            LogRecorder.d(4, "PushReportHelper", "Fcm push message is actionType=${action}")
            // Shadows the outer params; this map holds strings only, so times are sent as the text
            // of getHourOfDay results.
            val params = mutableMapOf<String, String>()

            params["message_id"] = info.msgId
            // Here "type" carries systemPushType and "content_type" carries the push trace, unlike
            // the field names in the first event.
            params["type"] = info.systemPushType
            params["content_type"] = info.pushTrace
            params["content_id"] = info.docId
            params["original_tag"] = info.tags
            params["level"] = AppStateManager.appState().getLevel()

            val event = when(action) {
                "1" -> {
                    params["receive_time"] = DateUtils2.INSTANCE.getHourOfDay(System.currentTimeMillis()).toString()
                    // A deliveryTime of 0, e.g. from a payload without deliveryTime, is sent as
                    // "unknown" rather than converting epoch zero.
                    params["delivery_time"] = if (info.deliveryTime == 0L) "unknown" else DateUtils2.INSTANCE.getHourOfDay(info.deliveryTime).toString()
                    "Push_fcm_delivery"
                }
                "3" -> {
                    params["click_time"] = DateUtils2.INSTANCE.getHourOfDay(System.currentTimeMillis()).toString()
                    "Push_fcm_click"
                }
                else -> ""
            }
            EventTracker.TrackerBuilder().apply {
                setTag(event)
                params.forEach { (key, value) -> put(key, value) }
            }.flush()
        }

        // Runs for every action regardless of source, exposes included; other action codes make no
        // call.
        AppStateManager.personalReporter().run {
            when(action) {
                "1" -> reportDelivery(info.docId,info.personalTrace, info.pushTrace)
                "2" -> reportExpose(info.docId,info.personalTrace, info.pushTrace)
                "3" -> reportClick(info.docId,info.personalTrace, info.pushTrace)
                else -> {}
            }
        }
    }

    /**
     * Expose is action "2", which keeps exposes out of the second event.
     */
    private fun isExposeAction(actionType : String) : Boolean{
        return actionType == "2"
    }
}
