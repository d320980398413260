package ad.jump.tracker.config;

/**
 * Where an ad's jump counts as a Play Store jump.
 */
public final class MarketConfig {
    /** Landing URLs that start with this open the Play Store's details page. */
    public static final String URL_PREFIX = "https://play.google.com/store/apps/details";

    private MarketConfig() {
    }
}
