/*
 * Fetches the user's server experiment list, turns each entry into a prefixed key mapped to a
 * key-plus-group value, and publishes that map on ServerExperimentManager. It then tells
 * ConfigSyncManager that experiments changed and sleeps 12 hours before the next round. The parser
 * lambda inside GetRequest takes the data string from ApiResponse and deserializes it into
 * ServerExperimentData, yielding its list or null. Failures are only logged.
 */
package app.experiment

import com.alnevia.serverexperiment.ServerExperimentManager
import app.config.crypto.GetRequest
import app.result.Result
import app.util.CoroutineUtils
import app.util3.AppUtils
import app.util4.JsonUtils
import app.video.config.ConfigSyncManager
import miui.common.log.LogRecorder
import app.model.ApiResponse
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class ExperimentPollTask(
    private val manager: ServerExperimentManager
) {

    // Queries the server experiments, then waits 12 hours before the next query.
    suspend fun poll() {
        // The exit check below only fires after Int.MAX_VALUE rounds, each separated by a 12 hour
        // delay.
        var i = Integer.MAX_VALUE
        var i2 = 0
        while (true) {
            if (i2 >= i) {
                return
            }
            val request = GetRequest(
                "/puri/v1/user/experiment/query",
                AppUtils.buildParams(),
                { response: ApiResponse ->
                    val data = response.data
                    LogRecorder.d(3, "ServerExperimentManager", "parseData data " + data)
                    val experimentData = JsonUtils.fromJson(data, ServerExperimentData::class.java)
                    experimentData?.list
                }
            )
            when (val result = CoroutineUtils.request(request, false)) {
                is Result.Success -> {
                    val data = result.data
                    // A null or empty list is skipped, so the previous experimentMap stays in
                    // place.
                    if (data != null && data.isNotEmpty()) {
                        val className = "ServerExperimentManager"
                        val newStringBuilder = StringBuilder()
                        newStringBuilder.append("onLoadFinished size: ")
                        newStringBuilder.append(data.size)
                        LogRecorder.d(3, className, newStringBuilder.toString())
                        if (data.isNotEmpty()) {
                            // experiment key -> key with its group number
                            val map: MutableMap<String, String> = LinkedHashMap()
                            for (item in data) {
                                // Example: expName "a" with groupNo "2" gives key server_test_a
                                // and value server_test_a_2; a repeated name overwrites the
                                // earlier value.
                                map["server_test_" + item.experimentName] =
                                    "server_test_" + item.experimentName + "_" + item.groupNo
                            }
                            // The whole map is replaced before the change notice, so the listener
                            // sees the new set.
                            ServerExperimentManager.experimentMap = map
                            ConfigSyncManager.Companion.getInstance().onExperimentsChanged()
                        }
                    }
                }
                is Result.Failure -> {
                    val className = "ServerExperimentManager"
                    val newStringBuilder = StringBuilder()
                    newStringBuilder.append("onError ")
                    newStringBuilder.append(result.error)
                    LogRecorder.d(3, className, newStringBuilder.toString())
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            // This delay runs after success and failure alike, so an error is retried only after
            // the full interval.
            CoroutineUtils.delay(TimeUnit.HOURS.toMillis(12))
            i2 = i2 + 1
        }
    }
}
