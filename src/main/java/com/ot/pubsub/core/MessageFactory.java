/*
 * Reads one integer setting for a project's topic from the JSON configuration kept on the device,
 * and returns the caller's fallback at any missing or unreadable step.
 */
package com.ot.pubsub.core;

import android.text.TextUtils;

import com.ot.pubsub.util.SysPrefUtil;

import org.json.JSONObject;

/** Settings of a project's topics from the configuration kept on the device: {project: {topic: {name: value}}}. */
public final class MessageFactory {
    private static final MessageFactory INSTANCE = new MessageFactory();

    public static MessageFactory getInstance() {
        return INSTANCE;
    }

    public int getIntConfig(String projectId, String topic, String name, int fallback) {
        try {
            String config = SysPrefUtil.getLocConfig();
            if (TextUtils.isEmpty(config)) {
                return fallback;
            }
            JSONObject topics = new JSONObject(config).optJSONObject(projectId);
            JSONObject settings = topics == null ? null : topics.optJSONObject(topic);
            // Example: with {"p":{"t":{"n":5}}}, asking for p, t, n gives 5, while an absent level
            // or a value that cannot become an int gives the fallback.
            return settings == null ? fallback : settings.optInt(name, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }
}
