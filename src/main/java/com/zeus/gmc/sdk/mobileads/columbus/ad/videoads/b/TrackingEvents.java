/*
 * Holds one VAST tracking entry, which is an event name paired with the URL to request for it,
 * along with the standard VAST event names as string constants.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TrackingEvents {
    public static final String CREATIVE_VIEW = "creativeView";
    public static final String START = "start";
    public static final String STOP = "stop";
    public static final String FIRST_QUARTILE = "firstQuartile";
    public static final String MIDPOINT = "midpoint";
    public static final String THIRD_QUARTILE = "thirdQuartile";
    public static final String COMPLETE = "complete";
    public static final String MUTE = "mute";
    public static final String UNMUTE = "unmute";
    public static final String PAUSE = "pause";
    public static final String REWIND = "rewind";
    public static final String RESUME = "resume";
    public static final String FULLSCREEN = "fullscreen";
    public static final String EXIT_FULLSCREEN = "exitFullscreen";
    public static final String EXPAND = "expand";
    public static final String COLLAPSE = "collapse";
    public static final String ACCEPT_INVITATION = "acceptInvitation";
    public static final String CLOSE = "close";
    public static final String CLOSE_LINEAR = "closeLinear";
    public static final String PROGRESS = "progress";

    /**
     * Expected to hold one of the constants above; nothing in this class checks that it does.
     */
    @TrackingEventType
    public String eventName;
    public String trackingUrl;

    /**
     * SOURCE retention drops the annotation at compile time, and because it has no members or
     * value constraint it restricts nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackingEventType {
    }
}
