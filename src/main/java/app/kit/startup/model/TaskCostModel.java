package app.kit.startup.model;

/**
 * Timings of one start-up task (elapsed-realtime millis): handed to the dispatcher, started, ended.
 */
public final class TaskCostModel {
    public final String taskName;
    public final boolean mainThread;
    public long submitTime;
    public long runStartTime;
    public long endTime;

    public TaskCostModel(String taskName, boolean mainThread, long submitTime) {
        this.taskName = taskName;
        this.mainThread = mainThread;
        this.submitTime = submitTime;
    }
}
