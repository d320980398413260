/*
 * Leaves an FCM topic with up to times unsubscribe calls, each followed by a doubling wait, and
 * stops once the asynchronous listener has flagged success. On success the topic is removed from
 * topicStore and broadcastUnsubscribe is called. No event is tracked here.
 */
package app.push.fcm.pushprocess

import kotlinx.coroutines.delay as delayCoroutine
import com.google.firebase.messaging.FirebaseMessaging
import com.alnevia.push.fcm.pushprocess.PushProcessProvider
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope

internal suspend fun PushProcessProvider.unsubscribeTopicCoroutine(
    times: Int,
    topic: String,
    isDate: Boolean,
    delaySeconds: Ref.LongRef
) {
    val complete = Ref.BooleanRef().apply { element = false }
    for (i in 1..times) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    complete.element = true
                    topicStore().unsubscribeTopic(topic, isDate)
                    broadcastUnsubscribe(topic)
                }
            }
        // 每次重试的等待时间翻倍，至少 30 秒，并有上限
        delaySeconds.element = max(30L, delaySeconds.element * 2).coerceAtMost(PushProcessProvider.CACHE_TTL_SECONDS)
        // A wait of 40 seconds becomes 80 on the next pass, never above CACHE_TTL_SECONDS, and the
        // caller's Ref keeps the new value.
        delayCoroutine(delaySeconds.element * 1000)
        // Read only after the wait, so a success that arrives late leads to another unsubscribe
        // call.
        if (complete.element) {
            break
        }
    }
}

/** The unsubscribe loop as a block for launchSafely (Java callers). */
fun PushProcessProvider.unsubscribeTopicBlock(
    times: Int,
    topic: String,
    isDate: Boolean,
    delaySeconds: Ref.LongRef
): suspend CoroutineScope.() -> Unit = { unsubscribeTopicCoroutine(times, topic, isDate, delaySeconds) }
