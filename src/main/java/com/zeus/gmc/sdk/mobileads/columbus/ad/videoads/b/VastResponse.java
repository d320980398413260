/*
 * Models one VAST response as flat data: top-level texts, a click URL and a duration string, plus
 * nested linear, verification and extension objects and lists of tracking events and VastAd
 * entries. It has no behavior.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.b;

import java.util.List;

public class VastResponse {
    public String version;
    public String title;
    public String subtitle;
    public String duration;
    public String clickUrl;
    public VastExtension extension;
    public VastLinear linear;
    public VastVerification ad;
    /**
     * Uses its own event/url pair type rather than TrackingEvents.
     */
    public List<VastTrackingEvent> trackingEvents;
    public List<VastAd> verifications;

    public static class VastExtension {

    }

    public static class VastLinear {
        private String type;
        private String source;
    }

    public static class VastTrackingEvent {
        public String event;
        public String url;

    }

    public static class VastVerification {
        public String vendor;
        public String resource;
    }

}
