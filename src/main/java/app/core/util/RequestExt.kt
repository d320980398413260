package app.core.util

import app.result.Result
import app.util.CoroutineUtils
import app.util.NumberFormatter
import repository.source.BaseHttpRepository

/** Sends the request to the server (never from its cache) and returns the parsed result. */
suspend fun <T> BaseHttpRepository<T>.request(): Result<T> = loadRemote(false)

/** Same as [request], called with the request as argument. */
suspend fun <T> requestData(request: BaseHttpRepository<T>): Result<T> = request.loadRemote(false)

/** Shows the string resource as a short toast; from any thread. */
fun showToastRes(resId: Int) {
    CoroutineUtils.showToastRes(resId)
}

@JvmName("showToastResOf")
fun Int.showToastRes() {
    CoroutineUtils.showToastRes(this)
}

/** A count abbreviated from 1000 with up to two decimals: 1234 gives "1.23K". */
fun Long.formatCountDecimal(): String = NumberFormatter.formatCountShort(this)
