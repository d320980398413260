// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// an effect applied to one video clip, either built in (by name) or from an installed package.
package com.meicam.sdk;

public class NvsVideoFx extends NvsFx {
    private final String builtinName;
    private final String packageId;

    NvsVideoFx(String builtinName, String packageId) {
        super(builtinName != null ? builtinName : packageId);
        this.builtinName = builtinName;
        this.packageId = packageId;
    }

    /** Name of the built-in effect, or null for a packaged one. */
    public String getBuiltinVideoFxName() {
        return builtinName;
    }

    /** Id of the effect's package, or null for a built-in one. */
    public String getVideoFxPackageId() {
        return packageId;
    }
}
