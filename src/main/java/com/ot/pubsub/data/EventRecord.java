package com.ot.pubsub.data;

import java.util.Map;

/** A queued message: its project and topic, its data, its attributes, how it is sent (type) and its priority. */
public class EventRecord {
    private final long id;
    private final String projectId;
    private final String topic;
    private final String data;
    private final Map<String, String> attributes;
    private final int type;
    private final long priority;

    public EventRecord(long id, String projectId, String topic, String data, Map<String, String> attributes, int type, long priority) {
        this.id = id;
        this.projectId = projectId;
        this.topic = topic;
        this.data = data;
        this.attributes = attributes;
        this.type = type;
        this.priority = priority;
    }

    public long getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getTopic() {
        return topic;
    }

    public String getData() {
        return data;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    /** 1: sent gzipped and encrypted; 0: as it is. */
    public int getType() {
        return type;
    }

    public long getPriority() {
        return priority;
    }
}
