// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// an RGBA colour with components from 0 to 1.
package com.meicam.sdk;

public class NvsColor {
    public float r;
    public float g;
    public float b;
    public float a;

    public NvsColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
