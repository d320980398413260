/*
 * Process-wide mutable startup switch; it is true until some code sets it otherwise.
 */
package app.startup;

public final class StartupConfig {
    public static boolean enabled = true;
}
