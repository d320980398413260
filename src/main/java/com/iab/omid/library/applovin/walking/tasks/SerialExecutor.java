/*
 * Runs tasks one at a time, in the order they are submitted. execute makes this object the task's
 * completion callback, queues the task, and starts it only if no task is active. When a task
 * reports back through a(b), activeTask is cleared and the next queued task is handed the
 * single-thread pool. activeTask is the shared state that decides whether a new submission waits
 * or starts at once.
 */
package com.iab.omid.library.applovin.walking.tasks;

import app.thread.util.NamedThreadPoolExecutor;

import com.iab.omid.library.applovin.walking.tasks.b;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor implements b.a {
    private final ArrayDeque<b> taskQueue;
    private b activeTask;
    private final BlockingQueue<Runnable> workQueue;
    private final ThreadPoolExecutor executor;

    public SerialExecutor() {
        AppMethodBeat.i(11245);
        this.taskQueue = new ArrayDeque<>();
        this.activeTask = null;
        this.workQueue = new LinkedBlockingQueue<>();
        // Core and maximum size of 1 give at most one worker thread, which ends after one idle
        // second. The unbounded queue holds any work waiting behind it.
        this.executor = new NamedThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.workQueue, "\u200bcom.iab.omid.library.applovin.walking.a.c", false);
        AppMethodBeat.o(11245);
    }

    private void runNext() {
        AppMethodBeat.i(11253);
        // poll returns null on an empty queue, which leaves activeTask null, so the next execute
        // starts its task immediately.
        this.activeTask = this.taskQueue.poll();
        if (this.activeTask != null) {
            this.activeTask.a(this.executor);
        }
        AppMethodBeat.o(11253);
    }

    @Override
    public void a(b task) {
        AppMethodBeat.i(11257);
        // The finished task passed in is ignored. Clearing activeTask first leaves the executor
        // idle when nothing is queued.
        this.activeTask = null;
        this.runNext();
        AppMethodBeat.o(11257);
    }

    public void execute(b task) {
        AppMethodBeat.i(11249);
        // The callback is set before the task can start, so its completion always comes back here
        // to advance the queue.
        task.a(this);
        this.taskQueue.add(task);
        if (this.activeTask == null) {
            this.runNext();
        }
        AppMethodBeat.o(11249);
    }
}
