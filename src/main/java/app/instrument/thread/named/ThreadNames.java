package app.instrument.thread.named;

import hook.thread.ThreadNameUtils;

/**
 * Thread names that carry their creator: see ThreadNameUtils.makeThreadName.
 */
public final class ThreadNames {
    private ThreadNames() {
    }

    public static String makeName(String name, String creator) {
        return ThreadNameUtils.makeThreadName(name, creator);
    }
}
