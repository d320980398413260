package app.melrafen;

import app.melrafen.common.AdLogger;

public abstract class SafeRunnable implements Runnable {

    public String tag;
    public String description;

    public SafeRunnable(String tag, String description) {
        // Null tag or description becomes an empty string, so later uses never see null.
        this.tag = tag == null ? "" : tag;
        this.description = description == null ? "" : description;
    }

    // Any throwable from the task is swallowed and only reported through the logger.
    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Throwable e) {
            String.format("AD-ThrowableCaughtRunnable message: %s", this.description);
            AdLogger.logError(this.tag);
        }
    }

    /**
     * Subclasses do their work here and may throw. run is final, so the catch-all wrapping always
     * applies.
     */
    public abstract void execute() throws Exception;
}
