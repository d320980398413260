package ad.media;

/**
 * Timings of the video clip (segment) loading, set from the network config
 * (UserUtils.applyNetworkConfig): how often a clip's state is refreshed and how long a failed
 * clip load waits before it is tried again, in milliseconds.
 */
public final class ClipInfo {
    public static volatile int updateIntervalMs = 30000;
    public static volatile int retryDelayMs = 3000;

    private ClipInfo() {
    }
}
