package app.push.report

import app.report2.EventTracker

/**
 * Sends, from the main process, the events that the push process forwards to PushMainReceiver.
 */
object PushMainEventReporter {

    /** The push process finished subscribing to a topic; [params] are the event's fields. */
    @JvmStatic
    fun reportSubscribeTopicComplete(params: Map<String, Any>) {
        val builder = EventTracker.TrackerBuilder().setTag("subscribe_topic_complete")
        for ((key, value) in params) {
            builder.put(key, value)
        }
        builder.flush()
    }
}
