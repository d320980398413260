/*
 * Push settings contract: a registration token, limit and account configs, a callback, a label,
 * on/off state and an activity class, plus a default template placeholder read from key-value
 * prefs.
 */
package app.push.api;

import android.app.Activity;

import push.config.PushAccountInfo;
import push.config.PushLimitConfig;
import push.local.PushCallback;

public interface PushConfig {
    void setRegId(String token);

    String getRegId();

    PushLimitConfig getLimitConfig();

    void setCallback(PushCallback callback);

    String getLabel();

    /**
     * This return type is push.config.PushConfig, a different type from this interface.
     */
    push.config.PushConfig getSettings();

    boolean isEnabled();

    PushAccountInfo getAccountInfo();

    boolean isActive();

    Class<? extends Activity> getActivityClass();

    /** What push templates fill their %s with: the signed-in user's nickname ("" when none). */
    default String getPlaceholder() {
        return app.cloudconfig.KvPrefs.getString("current_account_nickname", "");
    }
}
