/*
 * Turns the event_params_json extra into a map and sends it through a reporter from
 * ReporterProvider, but only for the subscribe_topic_complete event; other event names do nothing.
 */
package app.push.mainprocess

import android.content.Intent
import app.report2.Reporter
import app.report2.ReporterFacade.MonitorEvent.ReporterProvider
import app.util4.JsonUtils
import com.tencent.matrix.trace.core.AppMethodBeat

class TrackEventCoroutine ( private val intent : Intent,private val event: String){

    public suspend fun run(){
        AppMethodBeat.i(60874)
        val eventParams = JsonUtils.fromJsonToMap(
            intent.getStringExtra("event_params_json"), Any::class.java
        )
        if (eventParams != null) {
            if (event == "subscribe_topic_complete") {
                // a fresh lazily created reporter is used for this single event
                val reporter: Lazy<Reporter?> = lazy(ReporterProvider.INSTANCE)
                // All three calls read the same lazy value, so they act on one reporter; if that
                // reporter is null, all three are skipped.
                reporter.value?.removeTag("subscribe_topic_complete")
                reporter.value?.addExtras(eventParams)
                reporter.value?.send()
            }
        }
        AppMethodBeat.o(60874)
    }
}
