package app.instrument.thread.named;

import android.os.HandlerThread;

/**
 * A HandlerThread created on behalf of a class; the creator marker becomes part of its name.
 */
public class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name, String creator) {
        super(ThreadNames.makeName(name, creator));
    }

    public NamedHandlerThread(String name, int priority, String creator) {
        super(ThreadNames.makeName(name, creator), priority);
    }
}
