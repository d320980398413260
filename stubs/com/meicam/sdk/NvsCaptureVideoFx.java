// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// an effect applied to the camera preview and recording. The built-in "AR Scene" effect also has
// an AR scene manipulator.
package com.meicam.sdk;

public class NvsCaptureVideoFx extends NvsFx {
    private final String builtinName;
    private NvsARSceneManipulate arSceneManipulate;

    NvsCaptureVideoFx(String builtinName, String packageId) {
        super(builtinName != null ? builtinName : packageId);
        this.builtinName = builtinName;
        if ("AR Scene".equals(builtinName)) {
            arSceneManipulate = new NvsARSceneManipulate();
        }
    }

    /** Name of the built-in effect, or null for a packaged one. */
    public String getBuiltinCaptureVideoFxName() {
        return builtinName;
    }

    /** The AR scene manipulator, or null when this is not the "AR Scene" effect. */
    public NvsARSceneManipulate getARSceneManipulate() {
        return arSceneManipulate;
    }
}
