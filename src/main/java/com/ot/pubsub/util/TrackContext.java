/*
 * Holds one tracker's custom-privacy-policy flag, which can change after construction.
 */
package com.ot.pubsub.util;

/** A tracker's state that its events' headers carry. */
public class TrackContext {
    /**
     * Volatile, so a change made on one thread is seen by threads that read it.
     */
    private volatile boolean customPrivacyPolicy;

    public TrackContext(boolean customPrivacyPolicy) {
        this.customPrivacyPolicy = customPrivacyPolicy;
    }

    public boolean isCustomPrivacyPolicy() {
        return customPrivacyPolicy;
    }

    public void setCustomPrivacyPolicy(boolean customPrivacyPolicy) {
        this.customPrivacyPolicy = customPrivacyPolicy;
    }
}
