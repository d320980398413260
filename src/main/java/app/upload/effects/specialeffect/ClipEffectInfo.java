/*
 * Holds one clip effect's name, position, selection flag and type. Types 1, 2 and 3 map to labels,
 * and any other type gives an empty string.
 */
package app.upload.effects.specialeffect;

public class ClipEffectInfo {
    public String name;
    public int position;
    public boolean selected = false;
    public int type;

    public String getTypeLabel() {
        int i = this.type;
        if (i == 1) {
            return "Reverse";
        }
        if (i == 2) {
            return "Loop";
        }
        return i == 3 ? "Slow Motion" : "";
    }
}
