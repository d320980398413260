/*
 * Subscribes to an FCM topic with up to times attempts, each followed by a growing wait. Firebase
 * runs the completion listener asynchronously: it sets a shared success flag, saves the topic
 * through topicStore and tracks each outcome, while the loop reads that flag only after its wait.
 */
package app.push.fcm.pushprocess

import android.os.SystemClock
import app.push.report.PushEventTracker
import kotlinx.coroutines.delay as delayCoroutine
import com.google.firebase.messaging.FirebaseMessaging
import com.alnevia.push.fcm.pushprocess.PushProcessProvider
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope

internal suspend fun PushProcessProvider.subscribeTopicCoroutine(
    times: Int,
    topic: String,
    isDate: Boolean,
    startTime: Long,
    delaySeconds: Ref.LongRef
) {
    // A Ref box, so the listener lambda can set the flag and the loop can read it.
    val complete = Ref.BooleanRef().apply { element = false }
    // With times below 1 no attempt is made.
    outer@ for (i in 1..times) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    complete.element = true
                    topicStore().saveTopic(topic, isDate)
                }
                PushEventTracker.trackSubscribeTopicCompleteEvent(topic, "subscribe",
                    it.isSuccessful, it.isCanceled, it.isComplete,
                    1, SystemClock.elapsedRealtime() - startTime
                )
            }
        // 每次重试的等待时间翻倍，至少 30 秒，并有上限
        delaySeconds.element = max(30L, delaySeconds.element * 2).coerceAtMost(PushProcessProvider.CACHE_TTL_SECONDS)
        // With delaySeconds at 0 the waits are 30, 60, 120 seconds, and so on, up to
        // CACHE_TTL_SECONDS. The caller's Ref keeps the last value, so a later call continues from
        // it.
        delayCoroutine(delaySeconds.element * 1000)
        // Success still costs one full wait, and a listener that has not fired yet leads to
        // another subscribe call.
        if (complete.element) {
            break@outer
        }
    }
}

/** The subscribe loop as a block for launchSafely (Java callers). */
fun PushProcessProvider.subscribeTopicBlock(
    times: Int,
    topic: String,
    isDate: Boolean,
    startTime: Long,
    delaySeconds: Ref.LongRef
): suspend CoroutineScope.() -> Unit = { subscribeTopicCoroutine(times, topic, isDate, startTime, delaySeconds) }
