/*
 * Holds one configuration per project id for the whole process, so code that has only a project id
 * can find that project's settings.
 */
package com.ot.pubsub.config;

import com.ot.pubsub.Configuration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The configuration of each project that a tracker publishes for. */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<String, Configuration> configurations = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void addConfiguration(Configuration configuration) {
        // A later configuration with the same project id replaces the earlier one; a null id
        // throws, since ConcurrentHashMap takes no null keys.
        configurations.put(configuration.getProjectId(), configuration);
    }

    public Configuration getConfiguration(String projectId) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return projectId == null ? null : configurations.get(projectId);
    }
}
