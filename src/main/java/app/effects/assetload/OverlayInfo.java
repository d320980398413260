/*
 * Holds the settings for one timed overlay: its content, time range, font and look. A new instance
 * starts at full scale and opacity, with no position, and is hidden.
 */
package app.effects.assetload;

import android.graphics.PointF;

public class OverlayInfo {
    public String content;
    public long startTime;
    public long endTime;
    public String fontPath;
    public float scale;
    public float rotation;
    public PointF position;
    public int color;
    public boolean flipped;
    public float opacity;
    public boolean visible;
    public String label;

    /**
     * Unlike the two fields it sets to 1.0, content, fontPath and both times keep the Java
     * defaults of null or 0.
     */
    public OverlayInfo() {
        this.scale = 1.0f;
        this.rotation = 0.0f;
        this.position = null;
        this.color = 0;
        this.flipped = false;
        this.opacity = 1.0f;
        this.visible = false;
        this.label = "";
    }
}
