/*
 * Logs the message of an error raised by a background rerank; the error goes no further.
 */
package app.feed.rerank

import io.reactivex.functions.Consumer
import miui.common.log.LogRecorder

object RerankErrorConsumer : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        LogRecorder.d(3, "RerankManager", "triggerRerank, ${throwable.message}")
    }
}
