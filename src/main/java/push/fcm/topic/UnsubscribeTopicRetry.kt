/*
 * Unsubscribes from an FCM topic up to the given number of times, waiting with a growing delay
 * between tries. Each try hands the shared success flag, scheduler, topic and date mode to a
 * completion listener.
 */
package push.fcm.topic

import app.util.CoroutineUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.alnevia.push.fcm.pushprocess.PushProcessProvider
import kotlin.jvm.internal.Ref

suspend fun unsubscribeTopicRetry(
    times: Int,
    topic: String,
    delaySeconds: Ref.LongRef,
    schedule: PushProcessProvider,
    isDate: Boolean
) {
    // Shared with every try's listener and checked only after the wait, so the loop stops on the
    // pass after the flag becomes true.
    val success = Ref.BooleanRef()
    for (i in 1..times) {
        val task = FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
        val topicSuccess = success
        val topicScheduler = schedule
        val topicName = topic
        task.addOnCompleteListener(TopicUnsubscribeListener(topicSuccess, topicScheduler, topicName, isDate))

        // Back off: double the wait on each attempt, at least 30s and at most the provider's cap.
        val cache = Math.max(30L, 2 * delaySeconds.element).coerceAtMost(PushProcessProvider.CACHE_TTL_SECONDS)
        // Stored back into the caller's ref, so a value of 20 becomes 40 here and the next call
        // starts from 40.
        delaySeconds.element = cache
        
        CoroutineUtils.delay(1000 * delaySeconds.element)

        if (success.element) {
            return
        }
    }
}
