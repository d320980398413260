/*
 * Sends the first-login notice from a coroutine on the main scope. The send_login_notice flag is
 * set only after a successful request, so after a failure a later call posts again. Once the flag
 * is true, calls do nothing.
 */
package app.assistant

import app.config.crypto.PostRequest
import app.core.util.request
import kotlinx.coroutines.launch
import sdk.base.coroutine.AppScopes
import app.result.Result

object LoginNoticeSender {
    fun sendLoginNotice() {
        AppScopes.main.launch {
            if (!WatchDocStore.helper.getBoolean("send_login_notice", false)) {
                val url =
                    "/puri/v1/message/first/login/notice"
                val request1 = PostRequest(url, mapOf(), LoginNoticeCallback)
                when (request1.request()) {
                    is Result.Success -> WatchDocStore.helper.putBoolean("send_login_notice", true)
                    is Result.Failure -> {

                    }
                }

            }
        }
    }
}
