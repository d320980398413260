package common.app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the services that wait for the first run to end; start() runs each of them once.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    private final List<Runnable> pending = new ArrayList<>();
    private boolean started;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** Runs the service at once if start() has already been called. */
    public synchronized void add(Runnable service) {
        if (started) {
            service.run();
        } else {
            pending.add(service);
        }
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (Runnable service : pending) {
            service.run();
        }
        pending.clear();
    }
}
