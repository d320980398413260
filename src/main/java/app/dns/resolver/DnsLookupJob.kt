/*
 * Performs one fetch for a hostname through DnsResolver, hands the data or the error to each
 * callback registered for that hostname, then reports the outcome with its start time. The running
 * flag passed in is cleared at the end in both cases.
 */
package app.dns.resolver

import android.os.SystemClock
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean

class DnsLookupJob(
    private val running: AtomicBoolean,
    private val resolver: DnsResolver,
    private val hostname: String,
    private val preDns: Boolean,
) {
    fun run() {
        AppMethodBeat.i(48260)
        // Monotonic clock, so the reported start time is unaffected by wall-clock changes.
        val startTime = SystemClock.elapsedRealtime()
        runCatching {
            DnsResolver.reportFetchStart(resolver, hostname, preDns)
            DnsResolver.fetchData(resolver, hostname, preDns)
        }.onSuccess { data ->
            AppMethodBeat.i(48276)
            resolver.callbackStorage.getCallbacks(hostname)?.forEach {
                it.onResult(data)
            }
            AppMethodBeat.o(48276)
            DnsResolver.reportFetchResult(resolver, hostname, data, null, startTime, preDns)
        }.onFailure { error ->
            AppMethodBeat.i(48282)
            resolver.callbackStorage.getCallbacks(hostname)?.forEach {
                it.onError(error)
            }
            AppMethodBeat.o(48282)
            DnsResolver.reportFetchResult(resolver, hostname, null, error.message, startTime, preDns)
        }
        // Reached after either branch, since runCatching captures a failing fetch rather than
        // rethrowing it.
        running.set(false)
        AppMethodBeat.o(48260)
    }

    /** run as a block for TaskLauncher.launch (Java callers). */
    fun asBlock(): suspend CoroutineScope.() -> Unit = { this@DnsLookupJob.run() }
}
