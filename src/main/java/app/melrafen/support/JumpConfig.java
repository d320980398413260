package app.melrafen.support;

import org.json.JSONObject;

import ad.jump.tracker.model.JumpControlInfo;

/**
 * The jump control that comes with an ad ("melraFenControl"): how the final URL is opened, how
 * long the redirect chain may be followed, and whether the jump's outcome is reported (the
 * trackers' JumpControlInfo).
 */
public class JumpConfig extends JumpControlInfo {

    public static JumpConfig parse(JSONObject json) {
        JumpConfig config = new JumpConfig();
        config.handler = json.optInt("handler", 0);
        config.redirectLimit = json.optInt("redirectLimit", 0);
        config.timeout = json.optInt("timeout", 0);
        config.retryCount = json.optInt("retryCount", 0);
        config.mode = json.optInt("mode", 0);
        config.jumpMode = json.optInt("jumpMode", 0);
        config.trackStatus = json.optInt("trackStatus", 0);
        return config;
    }
}
