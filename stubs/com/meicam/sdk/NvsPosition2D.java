// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a point, used for mask region outlines.
package com.meicam.sdk;

public class NvsPosition2D {
    public float x;
    public float y;

    public NvsPosition2D(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
