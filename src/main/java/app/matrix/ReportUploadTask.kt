package app.matrix

import app.net.client.HttpClientHolder
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.rx2.awaitFirst
import miui.common.log.LogRecorder
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

internal suspend fun report(reporter: LagLogReporter, dataJson: JSONObject) {
    AppMethodBeat.i(42476)
    // Upload failures are captured and dropped
    runCatching {
        val requestBody = RequestBody.create(MediaType.parse("application/json"), LagLogReporter.`access$buildPayload`(reporter, dataJson))
        // awaitFirst suspends for the first response only; an empty stream throws
        // NoSuchElementException, which runCatching drops like any other failure.
        val result = HttpClientHolder.instance.getClient().getApiService().postWithBody(LagLogReporter.uploadUrl, requestBody)
            .onTerminateDetach()
            .awaitFirst()
        LogRecorder.d(3, "MatrixRepository", "MatrixRepository.upload response=" + result)
    }
    AppMethodBeat.o(42476)
}

/**
 * The upload of one lag report as a coroutine block, for callers that launch it from Java
 * (EvilMethodIssueHandler); the completion argument is not used.
 */
class ReportUploadTask(
    private val reporter: LagLogReporter,
    private val dataJson: JSONObject,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        report(reporter, dataJson)
    }
}
