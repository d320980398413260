package app.feed.state.timeout;

/**
 * Why the slide feed offers a retry on a video. The order is relied on by the retry click
 * handler: remove the item and go on, replay it, or (a plain load timeout) stop the player and
 * treat the network as weak.
 */
public enum RetryReason {
    SET_RETRY_REMOVE,
    SET_RETRY_REPLAY,
    VIDEO_LOAD_TIMEOUT
}
