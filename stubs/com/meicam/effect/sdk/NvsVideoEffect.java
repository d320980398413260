// Stand-in for the Meishe effect SDK (com.meicam.effect.sdk), which the registry does not serve:
// a video effect, built in (by name) or from an installed package.
package com.meicam.effect.sdk;

public class NvsVideoEffect extends NvsEffect {
    private final String builtinName;
    private final String packageId;

    NvsVideoEffect(String builtinName, String packageId) {
        this.builtinName = builtinName;
        this.packageId = packageId;
    }

    /** Name of the built-in effect, or "" for a packaged one. */
    public String getBuiltinVideoFxName() {
        return builtinName != null ? builtinName : "";
    }

    /** Id of the effect's package, or "" for a built-in one. */
    public String getVideoFxPackageId() {
        return packageId != null ? packageId : "";
    }
}
