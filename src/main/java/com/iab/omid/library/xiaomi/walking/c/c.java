/*
 * Tasks passed to b() get this object as their listener and join a FIFO deque. When a task
 * finishes, its onPostExecute calls back here, d is cleared, and the next task is polled and
 * started, so at most one task is handed to the executor at a time.
 */
package com.iab.omid.library.xiaomi.walking.c;

import com.tencent.matrix.trace.core.AppMethodBeat;

import util.thread.pool.named.NamedThreadPoolExecutor;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Runs queued tasks one after another on a single-thread executor.
public class c implements b.a {
    private final ArrayDeque<b> c;
    /**
     * Running task, or null when idle; b() starts the chain only when this is null.
     */
    private b d;
    private final BlockingQueue<Runnable> a;
    private final ThreadPoolExecutor b;

    public c() {
        AppMethodBeat.i(16411);
        this.c = new ArrayDeque<>();
        this.d = null;
        this.a = new LinkedBlockingQueue<>();
        this.b = new NamedThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.a, "\u200bcom.iab.omid.library.xiaomi.walking.c.c", false);
        AppMethodBeat.o(16411);
    }

    private void a() {
        AppMethodBeat.i(16416);
        // An empty deque leaves d null, so the next b() call restarts the chain.
        this.d = this.c.poll();
        if (this.d != null) {
            this.d.a(this.b);
        }
        AppMethodBeat.o(16416);
    }

    @Override
    public void a(b task) {
        AppMethodBeat.i(16423);
        this.d = null;
        this.a();
        AppMethodBeat.o(16423);
    }

    public void b(b task) {
        AppMethodBeat.i(16419);
        task.a(this);
        this.c.add(task);
        if (this.d == null) {
            this.a();
        }
        AppMethodBeat.o(16419);
    }
}
