package app.fetch;

/** How a load step of a Resource ended. */
public enum ResourceStatus {
    SUCCESS,
    ERROR
}
