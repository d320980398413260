/*
 * Posts a task-start request for the current user, with up to three attempts. The response body is
 * ignored, and only loadRemote's result decides success.
 */
package app.norteria.status

import android.os.Build
import android.util.Log
import app.account.AccountManager2
import app.config.crypto.PostRequest
import app.model.ApiResponse as HttpResponse
import app.result.Result
import app.util.CoroutineUtils
import miui.common.log.LogRecorder

object TaskStartCoroutine {

    suspend fun start() {
        // Stops at the first Result.Success and logs every other result. After three failed
        // results it returns with no further action.
        for (i in 0 until 3) {
            val pair = PostRequest(
                "/puri/user/v1/task/start",
                mapOf(
                    "userId" to AccountManager2.getInstance().userId,
                    "d" to Build.MODEL,
                    "versioncode" to 20230112.toString(),
                    "taskType" to "6"
                ),
                IgnoreResultHandler
            )
            val ret = pair.loadRemote(true)
            if (ret is Result.Success<*>) {
                break
            } else {
                LogRecorder.d(
                    Log.ERROR,
                    "CountDownManager",
                    "request task start fail exception:${ret.error} data:${ret.data}"
                )
            }
        }


    }


    /**
     * A response callback that does nothing; success is judged only from the value loadRemote
     * returns.
     */
    private object IgnoreResultHandler : (HttpResponse) -> Unit {
        override fun invoke(response: HttpResponse) {

        }
    }
}
