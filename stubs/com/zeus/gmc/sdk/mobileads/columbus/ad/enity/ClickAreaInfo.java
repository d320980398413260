package com.zeus.gmc.sdk.mobileads.columbus.ad.enity;

/** Stand-in for the Columbus ad network SDK's record of where an ad was tapped (the SDK is not served by any registry). */
public class ClickAreaInfo {
    public final String area;

    public ClickAreaInfo(String area) {
        this.area = area;
    }
}
