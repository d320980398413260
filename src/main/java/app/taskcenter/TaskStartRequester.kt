/*
 * Tells the server that a task has started for the signed-in account, retrying up to three times
 * and logging each failed attempt. It has no state and returns no result.
 */
package app.taskcenter

import android.os.Build
import app.account.AccountManager2
import app.cache.result.CacheResult
import app.crypto.ExtendedParamRequest
import app.util.awaitDefault
import miui.common.log.LogRecorder

class TaskStartRequester {

    suspend fun sendTaskStart() {
        // Up to three attempts, stopping at the first success
        for (i in 0..2) {
            // The parameters are rebuilt on every attempt, so the userId is read again each time.
            // LinkedHashMap keeps them in insertion order.
            val params = LinkedHashMap<String, String>()
            params["userId"] = AccountManager2.getInstance().userId
            params["d"] = Build.MODEL
            params["versioncode"] = 20221117.toString()
            params["taskType"] = "6"
            // Attempts follow each other with no delay.
            val result = ExtendedParamRequest("/puri/user/v1/task/start", params) { }.awaitDefault()
            if (result is CacheResult.Success) {
                break
            } else {
                // After three failures the function returns normally without throwing.
                LogRecorder.d(6, TAG, "request task start fail exception:${result.exception} data:${result.data}")
            }
        }
    }

    companion object {
        private const val TAG = "CountDownManager"
    }

}
