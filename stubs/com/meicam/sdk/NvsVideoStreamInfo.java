// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// the rotation codes a video stream reports (quarter turns clockwise).
package com.meicam.sdk;

public class NvsVideoStreamInfo {
    public static final int VIDEO_ROTATION_90 = 1;
    public static final int VIDEO_ROTATION_270 = 3;
}
