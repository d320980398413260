/*
 * Resolves one hostname with the system resolver into the shared reference, tagged as system
 * source and network transport; success counts down the latch, and any failure calls checkFail
 * instead.
 */
package app.dns

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.CoroutineScope
import dns.config.DnsData
import dns.config.DnsSource
import dns.config.DnsTransport
import kotlin.jvm.internal.Ref
import okhttp3.Dns
import java.util.concurrent.CountDownLatch

class DnsLookupTask(
    private val dnsResult: Ref.ObjectRef<DnsData>,
    private val hostname: String,
    private val latch: CountDownLatch,
    private val checkFail: () -> Unit,
) {
    fun run() {
        AppMethodBeat.i(48244)
        runCatching {
            dnsResult.element = DnsData(
                Dns.SYSTEM.lookup(hostname),
                DnsSource.SYSTEM,
                DnsTransport.NET
            )
            // Counted down only after the result is stored, so a thread released by await sees it.
            latch.countDown()
        }.onFailure {
            checkFail.invoke()
        }
        AppMethodBeat.o(48244)
    }

    /** run as a block for TaskLauncher.launch (Java callers). */
    fun asBlock(): suspend CoroutineScope.() -> Unit = { this@DnsLookupTask.run() }
}
