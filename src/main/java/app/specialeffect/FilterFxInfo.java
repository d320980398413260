package app.specialeffect;

/**
 * One filter effect placed on the timeline. enabled stays false until the effect has actually been
 * added.
 */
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

    public FilterFxInfo(String str, String str2, long j, long j2, int i, int i2) {
        this.name = str;
        this.packageId = str2;
        this.startTime = j;
        this.duration = j2;
        this.type = i;
        this.resourceId = i2;
    }
}
