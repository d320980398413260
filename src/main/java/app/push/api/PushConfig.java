package app.push.api;

import android.app.Activity;

import push.config.PushAccountInfo;
import push.config.PushLimitConfig;
import app.push.config.PushSettings;
import push.local.PushCallback;

/**
 * Push settings and state, obtained through PushComponents.getConfig from the PushEntryPoint
 * component.
 */
public interface PushConfig {
    void setText(String text);

    String getText();

    PushLimitConfig getLimitConfig();

    void setCallback(PushCallback callback);

    String getLabel();

    PushSettings getSettings();

    boolean isEnabled();

    PushAccountInfo getAccountInfo();

    boolean isActive();

    Class<? extends Activity> getActivityClass();
}
