/*
 * Receives the delayed MESSAGE_POLL messages on the given looper and hands the domain back to
 * owner.resolveDomain inside SolnoLorRegistry.monitor.launch; messages whose obj is not a String
 * are dropped.
 */
package app.dns.poll

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.solnolor.SolnoLorRegistry
import app.dns.poll.AsyncPollExecutor.Companion.MESSAGE_POLL

class AsyncPollHandler(
    private val owner: AsyncPollExecutor,
    looper: Looper,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == MESSAGE_POLL) {
            val domain = msg.obj as? String ?: return
            SolnoLorRegistry.monitor.launch {
                owner.resolveDomain(domain)
            }
        }
    }
}
