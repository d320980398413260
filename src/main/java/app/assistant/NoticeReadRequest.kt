/*
 * Posts pushTime and noticeId as strings to the notice-read endpoint on the IO scope. The caller
 * does not wait for the request, and its result is not checked.
 */
package app.assistant

import app.config.crypto.PostRequest
import app.core.util.request
import kotlinx.coroutines.launch
import sdk.base.coroutine.AppScopes

fun sendNoticeRead(pushTime: Long, noticeId: Int) {
    AppScopes.io.launch {
        val postRequest = PostRequest(
            "/puri/v1/message/notice/read",
            hashMapOf(Pair("pushTime", pushTime.toString()), Pair("noticeId", noticeId.toString())),
            NoticeReadCallback
        )
        postRequest.request()
    }
}
