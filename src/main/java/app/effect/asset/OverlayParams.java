package app.effect.asset;

import android.graphics.PointF;

/**
 * Per-overlay placement and appearance. Scale and alpha default to 1, so an unset overlay is drawn
 * unchanged. position stays null until assigned.
 */
public class OverlayParams {
    public String name;
    public long startTime, endTime;

    public float scale = 1.f;
    public float rotation = 0;
    public PointF position = null;
    public int colorIndex = 0;
    public boolean flipped = false;

    public String path;
    public float alpha = 1.f;
    public boolean visible = false;

    public String text = "";
    /** A sticker made from the user's own picture, re-added with its text as the picture. */
    public boolean isCustomSticker;
}
