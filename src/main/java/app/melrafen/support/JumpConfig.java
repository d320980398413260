package app.melrafen.support;

import org.json.JSONObject;

/**
 * The jump control that comes with an ad ("melraFenControl"): how the final URL is opened and
 * how long the redirect chain may be followed.
 */
public class JumpConfig {
    /** How the resolved URL is opened: 0 any app that can view it, 1 the market app only. */
    public int handler;
    /** Redirect hops allowed; 0 keeps MelraFenParams' own limit. */
    public int redirectLimit;
    /** Connect and read timeouts in ms for each hop; 0 keeps MelraFenParams' own. */
    public int timeout;
    /** Times a failed hop is tried again. */
    public int retryCount;

    public static JumpConfig parse(JSONObject json) {
        JumpConfig config = new JumpConfig();
        config.handler = json.optInt("handler", 0);
        config.redirectLimit = json.optInt("redirectLimit", 0);
        config.timeout = json.optInt("timeout", 0);
        config.retryCount = json.optInt("retryCount", 0);
        return config;
    }
}
