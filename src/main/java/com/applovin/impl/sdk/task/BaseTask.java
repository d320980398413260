/*
 * Abstract Runnable base that keeps a task's name and its sdk object, and stores the logger and
 * Context read from that object once, at construction; concrete subclasses must supply run().
 */
package com.applovin.impl.sdk.task;

import android.content.Context;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.w;

public abstract class BaseTask implements Runnable {
    public final n sdk;
    public final String taskName;
    public final w logger;
    private final Context context;
    private final boolean cancellable;


    public BaseTask(String taskName, n sdk) {
        // Tasks built this way report isCancellable() as false.
        this(taskName, sdk, false /* cancellable */);
    }

    public BaseTask(final String taskName, final n sdk, final boolean cancellable) {
        this.taskName = taskName;
        this.sdk = sdk;
        // Read once here, so sdk must not be null; these fields keep what B() and N() returned at
        // this point.
        this.logger = sdk.B();
        this.context = sdk.N();
        this.cancellable = cancellable;
    }

    public n getSdk() {
        return sdk;
    }

    public String getTaskName() {
        return taskName;
    }

    public Context getContext() {
        return context;
    }

    public boolean isCancellable() {
        return cancellable;
    }
}
