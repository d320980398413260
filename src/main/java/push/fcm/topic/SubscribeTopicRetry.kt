/*
 * Subscribes to an FCM topic up to the given number of times, waiting between attempts with a
 * growing delay. Each attempt attaches a completion listener that receives the shared success
 * flag, scheduler, topic, date mode and start time.
 */
package push.fcm.topic

import app.util.CoroutineUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.alnevia.push.fcm.pushprocess.PushProcessProvider
import kotlin.jvm.internal.Ref

suspend fun subscribeTopicRetry(
    times: Int,
    topic: String,
    delaySeconds: Ref.LongRef,
    schedule: PushProcessProvider,
    isDate: Boolean,
    startTime: Long
) {
    // Shared with every attempt's listener and read only after the wait, so a completion that
    // arrives after the wait is seen on the next pass.
    val success = Ref.BooleanRef()
    for (i in 1..times) {
        val task = FirebaseMessaging.getInstance().subscribeToTopic(topic)
        val topicSuccess = success
        val topicScheduler = schedule
        val topicName = topic
        task.addOnCompleteListener(TopicSubscribeListener(topicSuccess, topicScheduler, topicName, isDate, startTime))

        // Back off: double the wait on each attempt, at least 30s and at most the provider's cap.
        val cache = Math.max(30L, 2 * delaySeconds.element).coerceAtMost(PushProcessProvider.CACHE_TTL_SECONDS)
        // Written back into the caller's ref, so later calls resume from the grown delay: 0
        // becomes 30, then 60, then 120, until the cap.
        delaySeconds.element = cache
        
        CoroutineUtils.delay(1000 * delaySeconds.element)

        if (success.element) {
            return
        }
    }
}
