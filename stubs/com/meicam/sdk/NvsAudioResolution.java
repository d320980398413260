// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// the sample rate and channel count of a timeline.
package com.meicam.sdk;

public class NvsAudioResolution {
    public int sampleRate;
    public int channelCount;
}
