/*
 * Polls the server for the user's experiment groups every 12 hours for as long as the calling
 * coroutine stays active. Each successful, non-empty reply is published as a name-to-group map on
 * ServerExperimentManager, and the analytics super properties are then refreshed. Failures are
 * only logged, and the next attempt comes after the same interval.
 */
package app.experiment

import app.cache.result.CacheResult
import app.content.JsonUtils2
import app.crypto.ParamRequest
import app.model.ApiResponse
import app.report.SensorsDataWrapper
import app.util2.CommonUtils
import com.alnevia.serverexperiment.ServerExperimentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import miui.common.log.LogRecorder

class ExperimentTimerTask(private val serverExperimentManager: ServerExperimentManager) {

    /**
     * 定时向服务端查询实验分组
     */
    suspend fun run() {
        // Turns the response's data string into the experiment list. If the parse yields null, the
        // list is null, and the success branch then skips it just like an empty list.
        val parser: (ApiResponse) -> List<ServerExperimentItem>? = { apiResponse ->
            val dataStr = apiResponse.data
            LogRecorder.d(
                3,
                "ServerExperimentManager",
                "parseData data $dataStr"
            )
            JsonUtils2.fromJson(dataStr, ServerExperimentData::class.java)?.getExperimentList()
        }
        repeat(Int.MAX_VALUE) {
            val map = CommonUtils.buildCommonParams()
            val request =
                ParamRequest<List<ServerExperimentItem>>("/puri/v1/user/experiment/query", map, parser)
            val cacheResult = request.fetch(false)
            when (cacheResult) {
                is CacheResult.Success<List<ServerExperimentItem>> -> {
                    val list = cacheResult.data
                    if (!list.isNullOrEmpty()) {
                        LogRecorder.d(
                            3,
                            "ServerExperimentManager",
                            "onLoadFinished size: ${list.size}"
                        )
                        if (list.isNotEmpty()) {
                            // The map is rebuilt each round and assigned whole, so experiments
                            // missing from the latest reply drop out. A repeated name keeps its
                            // last group. For example, name abc in group 2 gives key
                            // server_test_abc and value server_test_abc_2.
                            val result: MutableMap<String, String> = mutableMapOf()
                            list.forEach {
                                result["server_test_" + it.getExperimentName()] =
                                    "server_test_" + it.getExperimentName() + "_" + it.getGroupNo()
                            }
                            ServerExperimentManager.experiments = result
                            SensorsDataWrapper.instance().refreshSuperProperties()
                        }
                    }
                }
                is CacheResult.Failure<List<ServerExperimentItem>> -> {
                    LogRecorder.d(
                        3,
                        "ServerExperimentManager",
                        "onError ${cacheResult.exception}"
                    )
                }
            }
            // 12 hours
            delay(43200000L)
        }
    }

    /** run as a block for launch (Java callers). */
    fun asBlock(): suspend CoroutineScope.() -> Unit = { this@ExperimentTimerTask.run() }
}
