/*
 * Parses the event_params_json extra into a map and reports it through PushMainEventReporter
 * according to the event key. The block wrapper exposes the call as a launchable coroutine lambda.
 */
package app.push.fcm.mainprocess

import android.content.Intent
import app.content.JsonUtils2
import app.push.report.PushMainEventReporter
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.CoroutineScope

/**
 * 根据埋点 Key 采用事件正常处理
 *  */
internal fun trackByEventKeyCoroutine(intent: Intent, event: String) {
    AppMethodBeat.i(48194)
    val params = JsonUtils2.fromJsonMap(
        intent.getStringExtra("event_params_json"),
        Any::class.java
    )
    params?.let {
        // Only subscribe_topic_complete is reported; any other key is parsed and then dropped.
        when (event) {
            "subscribe_topic_complete" -> {
                PushMainEventReporter.reportSubscribeTopicComplete(it)
            }
        }
    }
    AppMethodBeat.o(48194)
}

/** trackByEventKeyCoroutine as a block for launchSafely (Java callers). */
fun trackByEventKeyBlock(intent: Intent, event: String): suspend CoroutineScope.() -> Unit =
    { trackByEventKeyCoroutine(intent, event) }
