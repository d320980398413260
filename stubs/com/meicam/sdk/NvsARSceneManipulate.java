// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// settings of the built-in "AR Scene" capture effect.
package com.meicam.sdk;

public class NvsARSceneManipulate {
    private int detectionMode;

    /** Sets which detections (faces, bodies ...) the AR scene runs, as engine flag bits. */
    public void setDetectionMode(int mode) {
        detectionMode = mode;
    }
}
