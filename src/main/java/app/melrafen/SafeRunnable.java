/*
 * Base class for tasks whose work lives in execute. Since run is final and wraps execute, every
 * subclass gets the same behaviour: any Throwable is logged under the task's tag and description
 * instead of escaping the thread.
 */
package app.melrafen;

import app.melrafen.support.LanguageGridAdapter;

public abstract class SafeRunnable implements Runnable {

    public String tag;
    public String description;

    public SafeRunnable(String tag, String description) {
        // A null tag or description becomes "", so the error log always receives non-null strings.
        this.tag = tag == null ? "" : tag;
        this.description = description == null ? "" : description;
    }

    // Any throwable from the task is swallowed and only reported through the logger.
    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Throwable e) {
            LanguageGridAdapter.error(this.tag, String.format("AD-ThrowableCaughtRunnable message: %s", this.description), e);
        }
    }

    public abstract void execute() throws Exception;
}
