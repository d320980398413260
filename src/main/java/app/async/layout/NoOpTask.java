/*
 * A shared Runnable whose run returns at once without doing anything.
 */
package app.async.layout;

public final class NoOpTask implements Runnable {
    public static final NoOpTask instance = new NoOpTask();

    @Override // java.lang.Runnable
    public final void run() {
    }
}
