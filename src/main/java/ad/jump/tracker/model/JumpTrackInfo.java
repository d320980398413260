package ad.jump.tracker.model;

/**
 * What one jump did, as reported with its result: hops, time taken, where it ended and why it failed.
 */
public class JumpTrackInfo {
    public int jumpCount;
    public long jumpCost;
    public String jumpDetail = "";
    public int retryCount;
    public int statusCode;
    public int errorCode;
    public String errorMessage = "";
    public String destination = "";

    public static JumpTrackInfo create() {
        return new JumpTrackInfo();
    }
}
