/*
 * Lazy initializer for the task launcher: it returns the registry's monitor, or a new
 * CoroutineTaskLauncher if none is set. Because the lazy caches the result, setting monitor later
 * has no effect.
 */
package app.solnolor;

import dns.callback.CoroutineTaskLauncher;
import dns.callback.TaskLauncher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MonitorFactory extends Lambda implements Function0 {
    public static final MonitorFactory INSTANCE = new MonitorFactory();

    public MonitorFactory() {
        super(0);
    }

    public final TaskLauncher invoke() {
        TaskLauncher monitor = SolnoLorRegistry.monitor;
        return monitor != null ? monitor : new CoroutineTaskLauncher();
    }
}
