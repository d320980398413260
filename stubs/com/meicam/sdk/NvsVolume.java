// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// the gain of the left and right channels (1 is unchanged).
package com.meicam.sdk;

public class NvsVolume {
    public float leftVolume;
    public float rightVolume;

    public NvsVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }
}
