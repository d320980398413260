package app.thread.util;

import android.os.HandlerThread;

/** A HandlerThread whose name carries the class that started it (see ThreadNames). */
public class NamedThread extends HandlerThread {
    public NamedThread(String name, int priority, String owner) {
        super(ThreadNames.buildName(name, owner), priority);
    }

    public NamedThread(String name, String owner) {
        super(ThreadNames.buildName(name, owner));
    }
}
