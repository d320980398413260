/*
 * Keeps a deque of pending b tasks and a slot for the current one. b(task) passes this object to
 * the task and enqueues it. a() moves the deque's head into the slot and hands that task the
 * executor. a(b) empties the slot and starts the next task.
 */
package com.iab.omid.library.inmobi.walking.a;

import app.thread.util.pool.NamedThreadPoolExecutor;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Runs queued tasks one after another on a single worker thread.
public class c implements b.a {
    private final ArrayDeque<b> c;
    private b d;
    private final ThreadPoolExecutor b;
    private final BlockingQueue<Runnable> a;

    public c() {
        AppMethodBeat.i(2686);
        this.c = new ArrayDeque();
        this.d = null;
        this.a = new LinkedBlockingQueue();
        this.b = new NamedThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.a, "\u200bcom.iab.omid.library.inmobi.walking.a.c", false);
        AppMethodBeat.o(2686);
    }

    // Queues the task and starts it right away when no task is running.
    public void b(b task) {
        AppMethodBeat.i(2690);
        task.a(this);
        this.c.add(task);
        if (this.d == null) {
            this.a();
        }

        AppMethodBeat.o(2690);
    }

    private void a() {
        AppMethodBeat.i(2692);
        // poll returns null on an empty deque, which leaves d null, so the next b(task) call
        // starts its task at once.
        this.d = (b)this.c.poll();
        if (this.d != null) {
            this.d.a(this.b);
        }

        AppMethodBeat.o(2692);
    }

    @Override
    public void a(b task) {
        AppMethodBeat.i(2697);
        // The argument is ignored: any call clears the slot and starts whatever task is queued
        // next.
        this.d = null;
        this.a();
        AppMethodBeat.o(2697);
    }
}
