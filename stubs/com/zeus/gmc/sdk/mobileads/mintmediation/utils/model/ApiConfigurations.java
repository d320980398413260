package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

/**
 * Stand-in for the mediation SDK's report settings of its init configuration ("api"): the
 * publishing topics of its events (ev), load reports (lr) and errors (er).
 */
public class ApiConfigurations {
    private final String eventTopic;
    private final String lrTopic;
    private final String errorTopic;

    public ApiConfigurations(String eventTopic, String lrTopic, String errorTopic) {
        this.eventTopic = eventTopic;
        this.lrTopic = lrTopic;
        this.errorTopic = errorTopic;
    }

    public String getEventTopic() {
        return eventTopic;
    }

    public String getLrTopic() {
        return lrTopic;
    }

    public String getErrorTopic() {
        return errorTopic;
    }
}
