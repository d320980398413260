package com.zeus.gmc.sdk.mobileads.columbus.common;

import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

/**
 * Stand-in for the Columbus ad network SDK's task base (the SDK is not served by any registry):
 * what a task throws is logged under its class and method names, never passed on.
 */
public abstract class SafeRunnable implements Runnable {
    private final String className;
    private final String methodName;

    public SafeRunnable(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            MLog.e(className, methodName + " failed", e);
        }
    }

    public abstract void execute() throws Exception;
}
