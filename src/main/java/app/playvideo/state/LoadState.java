package app.playvideo.state;

/**
 * Where a feed load stands. Observers branch on the ordinal: keep this order.
 */
public enum LoadState {
    IDLE,
    LOADING,
    LOAD_FAIL
}
