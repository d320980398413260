package com.iab.omid.library.amazon.walking.a;

import app.thread.pool.named.NamedThreadPoolExecutor;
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

    private final BlockingQueue<Runnable> a;

    
    private final ThreadPoolExecutor b;

    public c() {
        AppMethodBeat.i(8518);
        this.c = new ArrayDeque<>();
        this.d = null;
        this.a = new LinkedBlockingQueue<>();
        // One core thread and a maximum of one, so submitted tasks never run in parallel.
        this.b = new NamedThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.a, "\u200bcom.iab.omid.library.amazon.walking.a.c", false);
        AppMethodBeat.o(8518);
    }

    
    /**
     * poll() gives null on an empty queue, which leaves d null so the next b() call starts its
     * task at once.
     */
    private void a() {
        AppMethodBeat.i(8526);
        b baseTask = this.c.poll();
        this.d = baseTask;
        if (baseTask != null) {
            baseTask.a(this.b);
        }
        AppMethodBeat.o(8526);
    }

    @Override
    public void a(b baseTask) {
        AppMethodBeat.i(8528);
        // Clearing d before polling lets the next queued task start; the finished task passed in
        // is not used.
        this.d = null;
        a();
        AppMethodBeat.o(8528);
    }

    public void b(b baseTask) {
        AppMethodBeat.i(8522);
        baseTask.a(this);
        this.c.add(baseTask);
        // Starts the task at once only when nothing is running; otherwise it waits until the
        // running task reports back through a(b).
        if (this.d == null) {
            a();
        }
        AppMethodBeat.o(8522);
    }
}
