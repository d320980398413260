package sdk.internal.lib.core;

/** Download settings: threads that run tasks, and how many tasks may run at once. */
public class NotificationConfig {
    public int threadCount = 1;
    public int maxTaskCount = 1;
}
