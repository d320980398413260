// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a width and height in pixels.
package com.meicam.sdk;

public class NvsSize {
    public int width;
    public int height;

    public NvsSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
