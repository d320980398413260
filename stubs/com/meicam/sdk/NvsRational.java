// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a fraction, used for frame rates, pixel aspect ratios and proxy scales.
package com.meicam.sdk;

public class NvsRational {
    public int num;
    public int den;

    public NvsRational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
