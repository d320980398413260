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
        val requestBody = RequestBody.create(MediaType.parse("application/json"), LagLogReporter.buildPayload(reporter, dataJson))
        // awaitFirst suspends for the first response only; an empty stream throws
        // NoSuchElementException, which runCatching drops like any other failure.
        val result = HttpClientHolder.getApiService().postJson(LagLogReporter.uploadUrl, requestBody)
            .onTerminateDetach()
            .awaitFirst()
        LogRecorder.d(3, "MatrixRepository", "MatrixRepository.upload response=" + result)
    }
    AppMethodBeat.o(42476)
}
