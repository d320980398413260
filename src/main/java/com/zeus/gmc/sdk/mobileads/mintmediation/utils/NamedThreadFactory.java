/*
 * Creates each pool thread as a daemon thread, so the pool's threads never keep the process alive.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names each thread of a pool after the pool, numbered from 1. */
public class NamedThreadFactory implements ThreadFactory {
    private final String name;
    /**
     * The count starts at 0 and is incremented before use, so a pool named Http gets Http-1,
     * Http-2 and so on, unique across threads.
     */
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
