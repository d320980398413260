// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// an effect applied to the whole picture of a timeline over a time range (microseconds).
package com.meicam.sdk;

public class NvsTimelineVideoFx extends NvsFx {
    private final String builtinName;
    private final String packageId;
    long inPoint;
    long outPoint;

    NvsTimelineVideoFx(String builtinName, String packageId, long inPoint, long outPoint) {
        super(builtinName != null ? builtinName : packageId);
        this.builtinName = builtinName;
        this.packageId = packageId;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    /** Name of the built-in effect, or null for a packaged one. */
    public String getBuiltinTimelineVideoFxName() {
        return builtinName;
    }

    /** Id of the effect's package, or null for a built-in one. */
    public String getTimelineVideoFxPackageId() {
        return packageId;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }
}
