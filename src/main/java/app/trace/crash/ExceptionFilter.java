/*
 * Lets CrashHandler ask whether a non-main-thread throwable should be swallowed.
 */
package app.trace.crash;

public interface ExceptionFilter {
   boolean shouldIgnore(Throwable throwable);
}
