/*
 * Base Runnable that calls the subclass's runTask and logs any Throwable with the task's tag and
 * message, so no exception leaves run.
 */
package ad.jump.tracker;

import ad.jump.tracker.model.AdLogger;

public abstract class SafeTask implements Runnable {

    /**
     * for debugging
     */
    public String tag;
    public String message;

    public SafeTask(String tag, String message) {
        // Null arguments become empty strings, so the logged tag and message are never null.
        this.tag = tag != null ? tag : "";
        this.message = message != null ? message : "";
    }

    public abstract void runTask() throws Exception;

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Throwable e) {
            AdLogger.error(tag, String.format("AD-ThrowableCaughtRunnable message: %s", message), e);
        }
    }
}
