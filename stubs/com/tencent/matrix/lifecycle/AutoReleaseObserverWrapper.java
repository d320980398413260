// Stand-in for the Matrix lifecycle SDK, which the registry does not serve: wraps an observer that
// was registered together with a lifecycle owner; release() (called when that owner is destroyed)
// unregisters it, once.
package com.tencent.matrix.lifecycle;

public class AutoReleaseObserverWrapper {
    public final Object observer;
    private Runnable release;

    public AutoReleaseObserverWrapper(Object observer, Runnable release) {
        this.observer = observer;
        this.release = release;
    }

    public synchronized void release() {
        if (release != null) {
            Runnable r = release;
            release = null;
            r.run();
        }
    }
}
