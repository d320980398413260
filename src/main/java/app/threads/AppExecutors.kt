/*
 * Holds process-wide schedulers and executors, and each one is built on first access through a
 * Kotlin lazy delegate, so nothing is created until a getter reads it. ioScheduler and
 * computationScheduler return the shared RxJava io and computation schedulers. background and
 * asyncUI are ExecutorServices from ExecutorFactory, each built with its own ThreadFactory and a
 * fixed tag string. Each factory wraps every Runnable in a priority runnable type before it puts
 * the Runnable on a new thread and names that thread.
 */
package app.threads

import app.executor.AsyncUiPriorityRunnable as AsyncUiRunnable
import app.executor.BackgroundPriorityRunnable as BackgroundRunnable
import hook.thread.ExecutorFactory
import hook.thread.ThreadNameUtils
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object AppExecutors {
    /**
     * The Lazy holders are public, so callers can check isInitialized() without forcing the
     * scheduler or executor to be created.
     */
    val ioSchedulerLazy = lazy { Schedulers.io() }
    @JvmStatic
    val ioScheduler: Scheduler get() = ioSchedulerLazy.value
    val computationSchedulerLazy = lazy { Schedulers.computation() }
    val computationScheduler: Scheduler get() = computationSchedulerLazy.value
    val backgroundExecutorLazy = lazy {
        ExecutorFactory.newExecutor(
            BackgroundThreadFactory(),
            "\u200bmiui.common.threadpool.AppExecutors\$Background\$2"
        )
    }
    @JvmStatic
    val background: ExecutorService get() = backgroundExecutorLazy.value
    val asyncUiExecutorLazy = lazy {
        ExecutorFactory.newExecutor(
            AsyncUiThreadFactory(),
            "\u200bmiui.common.threadpool.AppExecutors\$AsyncUI\$2"
        )
    }
    val asyncUI: ExecutorService get() = asyncUiExecutorLazy.value

    class BackgroundThreadFactory : ThreadFactory {
        /**
         * The counter starts at 1 and is incremented before it is read, so the first thread is
         * named with suffix 2, then 3, and so on. Being atomic keeps the numbers distinct when
         * newThread runs on several threads at once.
         */
        private val threadCounter: AtomicInteger = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread {
            val backgroundRunnable = BackgroundRunnable(r)
            val thread: Thread = ThreadNameUtils(
                backgroundRunnable,
                "\u200bmiui.common.threadpool.AppExecutors\$BackgroundThreadFactory"
            )
            // The name is set after construction, so it replaces whatever name the constructor
            // gave the thread.
            thread.name = ThreadNameUtils.makeThreadName(
                "RxBackgroundThreadScheduler-${threadCounter.incrementAndGet()}",
                "\u200bmiui.common.threadpool.AppExecutors\$BackgroundThreadFactory"
            )
            return thread
        }
    }

    class AsyncUiThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            val asyncUiRunnable = AsyncUiRunnable(r)
            val thread: Thread = ThreadNameUtils(
                asyncUiRunnable,
                "\u200bmiui.common.threadpool.AppExecutors\$AsyncUiThreadFactory"
            )
            // There is no counter here, so every thread from this factory gets the same base name.
            thread.name = ThreadNameUtils.makeThreadName(
                "AsyncUiThread",
                "\u200bmiui.common.threadpool.AppExecutors\$AsyncUiThreadFactory"
            )
            return thread
        }
    }
}
