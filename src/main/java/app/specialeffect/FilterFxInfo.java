/*
 * Record of one filter effect on the timeline: its name, package or builtin id, start, duration,
 * type and resource id. Either constructor leaves enabled false until an effect is successfully
 * added.
 */
package app.specialeffect;

public class FilterFxInfo {
    public long duration;
    public boolean enabled = false;
    public String name;
    public String packageId;
    public int resourceId;
    public long startTime;
    public int type;

    public FilterFxInfo() {
    }

    public FilterFxInfo(String name, String packageId, long startTime, long duration, int type, int resourceId) {
        this.name = name;
        this.packageId = packageId;
        this.startTime = startTime;
        this.duration = duration;
        this.type = type;
        this.resourceId = resourceId;
    }
}
