// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a text caption: its text, style and placement. Its size is the measured size of its text at its
// font size (the engine's text renderer is not there to draw it).
package com.meicam.sdk;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

import java.util.List;

/**
 * Keeps a caption's text, style and placement as fields, and recomputes the placement's width and
 * height from the text whenever the text, font size, font family, bold, italic or letter spacing
 * changes. Translation, anchor, scale and rotation go through the shared NvsPlacement. Colour,
 * outline, shadow, panorama and drawing-order values are only stored and handed back.
 */
public class NvsCaption extends NvsFx {
    static final float DEFAULT_FONT_SIZE = 72f;

    final NvsPlacement placement = new NvsPlacement(0, 0);
    private String text = "";
    private String captionStylePackageId;
    private float fontSize = DEFAULT_FONT_SIZE;
    private String fontFamily;
    private String fontFilePath;
    private boolean bold;
    private boolean italic;
    private float letterSpacing = 100f;
    /** 0 left, 1 centre, 2 right. */
    private int textAlignment = 1;
    private NvsColor textColor = new NvsColor(1f, 1f, 1f, 1f);
    private boolean drawOutline;
    private NvsColor outlineColor = new NvsColor(0f, 0f, 0f, 1f);
    private float outlineWidth = 8f;
    private boolean drawShadow;
    private NvsColor shadowColor = new NvsColor(0f, 0f, 0f, 0.5f);
    private PointF shadowOffset = new PointF(7f, -7f);
    private float shadowFeather = 4f;
    private float zValue;
    private boolean clipAffinityEnabled = true;
    private float centerAzimuthAngle;
    private float centerPolarAngle;
    private float polarAngleRange;
    private float panoramicRotation;
    private float panoramicScaleX = 1f;
    private float panoramicScaleY = 1f;

    NvsCaption() {
        super("Caption");
    }

    void setCaptionStylePackageId(String packageId) {
        captionStylePackageId = packageId;
    }

    private void measure() {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setTypeface(Typeface.create(fontFamily, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0)));
        paint.setLetterSpacing((letterSpacing - 100f) / 100f);
        float widest = 0;
        String[] lines = text.split("\n", -1);
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        placement.width = widest;
        placement.height = fontSize * 1.2f * lines.length;
    }

    public void setText(String text) {
        this.text = text != null ? text : "";
        measure();
    }

    public String getText() {
        return text;
    }

    public String getCaptionStylePackageId() {
        return captionStylePackageId;
    }

    /** Applies an installed caption style package; an empty id goes back to the default style. */
    public boolean applyCaptionStyle(String captionStylePackageId) {
        setCaptionStylePackageId(captionStylePackageId == null || captionStylePackageId.isEmpty() ? null : captionStylePackageId);
        return true;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
        measure();
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
        measure();
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontByFilePath(String path) {
        fontFilePath = path;
    }

    public String getFontFilePath() {
        return fontFilePath;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        measure();
    }

    public boolean getBold() {
        return bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        measure();
    }

    public boolean getItalic() {
        return italic;
    }

    /** Letter spacing in percent of the normal spacing (100 is normal). */
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        measure();
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setTextAlignment(int alignment) {
        textAlignment = alignment;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextColor(NvsColor color) {
        textColor = color;
    }

    public NvsColor getTextColor() {
        return textColor;
    }

    public void setDrawOutline(boolean draw) {
        drawOutline = draw;
    }

    public boolean getDrawOutline() {
        return drawOutline;
    }

    public void setOutlineColor(NvsColor color) {
        outlineColor = color;
    }

    public NvsColor getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineWidth(float width) {
        outlineWidth = width;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setDrawShadow(boolean draw) {
        drawShadow = draw;
    }

    public boolean getDrawShadow() {
        return drawShadow;
    }

    public void setShadowColor(NvsColor color) {
        shadowColor = color;
    }

    public NvsColor getShadowColor() {
        return shadowColor;
    }

    public void setShadowOffset(PointF offset) {
        shadowOffset = offset;
    }

    public PointF getShadowOffset() {
        return shadowOffset;
    }

    public void setShadowFeather(float feather) {
        shadowFeather = feather;
    }

    public float getShadowFeather() {
        return shadowFeather;
    }

    /** Drawing order among captions and stickers: higher values are drawn on top. */
    public void setZValue(float zValue) {
        this.zValue = zValue;
    }

    public float getZValue() {
        return zValue;
    }

    /** Whether the caption moves with the clip it lies on when that clip is moved or trimmed. */
    public void setClipAffinityEnabled(boolean enabled) {
        clipAffinityEnabled = enabled;
    }

    public boolean getClipAffinityEnabled() {
        return clipAffinityEnabled;
    }

    public void setCaptionTranslation(PointF translation) {
        placement.translation = translation != null ? new PointF(translation.x, translation.y) : new PointF();
    }

    public PointF getCaptionTranslation() {
        return new PointF(placement.translation.x, placement.translation.y);
    }

    public void translateCaption(PointF offset) {
        placement.translate(offset);
    }

    public void setAnchorPoint(PointF anchor) {
        placement.anchor = anchor != null ? new PointF(anchor.x, anchor.y) : new PointF();
    }

    public PointF getAnchorPoint() {
        return new PointF(placement.anchor.x, placement.anchor.y);
    }

    public void setScaleX(float scale) {
        placement.scaleX = scale;
    }

    public float getScaleX() {
        return placement.scaleX;
    }

    public void setScaleY(float scale) {
        placement.scaleY = scale;
    }

    public float getScaleY() {
        return placement.scaleY;
    }

    /** Scales the caption by factor about a canonical point. */
    public void scaleCaption(float factor, PointF about) {
        placement.scale(factor, about);
    }

    public void setRotationZ(float degrees) {
        placement.rotationZ = degrees;
    }

    public float getRotationZ() {
        return placement.rotationZ;
    }

    public void rotateCaption(float degrees) {
        placement.rotate(degrees);
    }

    /** The four corners in canonical coordinates: top-left, bottom-left, bottom-right, top-right. */
    public List<PointF> getBoundingRectangleVertices() {
        return placement.vertices();
    }

    public void setCenterAzimuthAngle(float angle) {
        centerAzimuthAngle = angle;
    }

    public float getCenterAzimuthAngle() {
        return centerAzimuthAngle;
    }

    public void setCenterPolarAngle(float angle) {
        centerPolarAngle = angle;
    }

    public float getCenterPolarAngle() {
        return centerPolarAngle;
    }

    public void setPolarAngleRange(float range) {
        polarAngleRange = range;
    }

    public float getPolarAngleRange() {
        return polarAngleRange;
    }

    public void setPanoramicRotation(float rotation) {
        panoramicRotation = rotation;
    }

    public float getPanoramicRotation() {
        return panoramicRotation;
    }

    public void setPanoramicScaleX(float scale) {
        panoramicScaleX = scale;
    }

    public float getPanoramicScaleX() {
        return panoramicScaleX;
    }

    public void setPanoramicScaleY(float scale) {
        panoramicScaleY = scale;
    }

    public float getPanoramicScaleY() {
        return panoramicScaleY;
    }
}
