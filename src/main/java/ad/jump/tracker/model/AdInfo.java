package ad.jump.tracker.model;

/**
 * The clicked ad as the jump trackers report it: where it lands, what it installs and who served it.
 */
public class AdInfo {
    public String landingPageUrl;
    public String downloadPackageName;
    public String deeplink;
    public String dspName;
    public long adId;
    public int targetType;
    public String tagID;
    public String ex;
}
