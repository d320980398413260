/*
 * Fetches paged assistant notices and reports two notice events to the server, with each public
 * call launching its work on the IO coroutine scope and returning at once. Results reach the
 * caller only through the callbacks of getAssistantMsg, which are invoked from inside the launched
 * coroutine. sendCreatorNotice uses a persisted boolean so that, after one successful send, later
 * calls do nothing.
 */
package app.msgcenter.box

import android.text.TextUtils
import app.cache.result.CacheResult
import app.cloudconfig.LanguagePrefs
import app.coroutine.CoroutineProvider
import app.crypto.ExtendedParamRequest
import app.crypto.ParamRequest
import app.msgcenter.notice.NoticeListParser
import app.util.awaitDefault
import app.util.launchSafely
import miui.common.log.LogRecorder
import java.util.HashMap

object AssistantHttp {
    const val DEFAULT_FLAG = 0

    fun getAssistantMsg(
        page: Int,
        lastId: Int,
        onSuccess: (List<NoticeInfo>) -> Unit,
        onError: () -> Unit
    ) {
        launchSafely(CoroutineProvider.instance.ioScope) {
            val params = HashMap<String, String>().apply {
                // 获取的消息数量
                put("size", 10.toString())
                // 分页id
                put("page", page.toString())
                // 上一页最后一条消息id
                put("lastId", lastId.toString())
                // 消息分类
                put("kind", "1")
                val noticeLanguage = LanguagePrefs.getVideoLanguageOrDefault()
                // The stored value "none" is sent as an empty string rather than as the literal
                // word.
                put("noticeLanguage", if (noticeLanguage == "none") "" else noticeLanguage)
            }

            // Parses the response body into notices; an empty body gives an empty list
            val req = ParamRequest("/puri/v1/message/kind/notice", params) {
                var list: List<NoticeInfo> = emptyList()
                if (!TextUtils.isEmpty(it.data)) {
                    list = NoticeListParser().parse(it.data)
                }
                list
            }
            when (val result = req.awaitDefault()) {
                is CacheResult.Success -> {
                    // A success whose data is null invokes neither onSuccess nor onError, so the
                    // caller gets no callback.
                    result.data?.let(onSuccess)
                }
                is CacheResult.Failure -> {
                    LogRecorder.d(3, "AssistantHttp", "getAssistantMsg error ${result.exception}")
                    // The exception is only logged here, and onError gets no details.
                    onError()
                }
            }
        }
    }

    fun sendCreatorNotice() {
        launchSafely(CoroutineProvider.instance.ioScope) {
            // The flag is read before the request, so a call made while an earlier one is still in
            // flight can also send.
            if (WatchHistoryStore.getBoolean("send_login_notice", false)) return@launchSafely
            val request = ExtendedParamRequest("/puri/v1/message/first/login/notice", emptyMap()) { }
            // Only success sets the flag, so after a failure the next call sends again.
            when (request.awaitDefault()) {
                is CacheResult.Success -> WatchHistoryStore
                    .putBoolean("send_login_notice", true)
                is CacheResult.Failure -> {

                }
            }
        }
    }

    fun sendNoticeRead(pushTime: Long, noticeId: Int) {
        launchSafely(CoroutineProvider.instance.ioScope) {
            val params = HashMap<String, String>().apply {
                put("pushTime", pushTime.toString())
                put("noticeId", noticeId.toString())
            }
            val request = ExtendedParamRequest("/puri/v1/message/notice/read", params) { }
            // The result is discarded, so a failed read report is neither retried nor surfaced.
            request.awaitDefault()
        }
    }
}
