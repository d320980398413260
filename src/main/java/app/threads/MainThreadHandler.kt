/*
 * Sends work to the Android main thread through one Handler bound to the main Looper, with
 * Runnable and lambda overloads and a delayed variant. runWhenIdle adds a one-shot idle handler to
 * the main message queue, so the task runs once that queue has no pending messages. Below API
 * level M, it first posts to the main thread to reach that queue.
 */
package app.threads

import android.os.Build
import android.os.Handler
import android.os.Looper

object MainThreadHandler {
    private val mainHandler = Handler(Looper.getMainLooper())
    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    fun post(task: () -> Unit) {
        mainHandler.post { task() }
    }

    fun postDelayed(delay: Long, task: () -> Unit) {
        // The delay is in milliseconds and is counted from the time of this call.
        mainHandler.postDelayed({ task() }, delay)
    }

    @JvmStatic
    fun runWhenIdle(task: () -> Unit) {
        // Runs the task once; returning false unregisters the idle handler.
        class IdleTask(private val task: () -> Unit) : () -> Boolean {
            override fun invoke(): Boolean {
                task()
                return false
            }
        }

        class PostIdleHandler(private val idleHandler: () -> Boolean) : () -> Unit {
            override fun invoke() {
                // Looper.myQueue() returns the calling thread's queue, which is the main queue
                // only because this runs from a post to mainHandler.
                Looper.myQueue().addIdleHandler { idleHandler() }
            }

        }

        val it = IdleTask(task)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.getMainLooper().queue.addIdleHandler { it() }
        } else {
            // Without Looper.getQueue() the main queue is reached from the main thread itself.
            post(PostIdleHandler(it))
        }
    }
}
