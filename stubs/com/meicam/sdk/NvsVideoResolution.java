// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// the picture size and pixel aspect ratio of a timeline.
package com.meicam.sdk;

public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public NvsRational imagePAR;
}
