/*
 * One timeline effect entry; getTypeLabel names types 1, 2 and 3 and returns an empty label
 * otherwise.
 */
package app.specialeffect;

public class TimelineEffectItem {
    public boolean flagged = false;
    public int index;
    public int iconRes;
    public String name;
    public int type;

    public String getTypeLabel() {
        int i = this.type;
        return i == 1 ? "Reverse" : i == 2 ? "Loop" : i == 3 ? "Slow Motion" : "";
    }
}
