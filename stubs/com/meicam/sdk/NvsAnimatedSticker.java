// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// an animated sticker from an installed package (or the app's own image): its placement, flips and
// drawing order.
package com.meicam.sdk;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public class NvsAnimatedSticker extends NvsFx {
    final NvsPlacement placement = new NvsPlacement(0, 0);
    private String packageId;
    private boolean horizontalFlip;
    private boolean verticalFlip;
    private float zValue;
    private boolean clipAffinityEnabled = true;
    private float centerAzimuthAngle;
    private float centerPolarAngle;
    private float polarAngleRange;

    NvsAnimatedSticker() {
        super("Sticker");
    }

    void init(String packageId, float width, float height) {
        this.packageId = packageId;
        placement.width = width;
        placement.height = height;
    }

    public String getAnimatedStickerPackageId() {
        return packageId;
    }

    public void setHorizontalFlip(boolean flip) {
        horizontalFlip = flip;
    }

    public boolean getHorizontalFlip() {
        return horizontalFlip;
    }

    public void setVerticalFlip(boolean flip) {
        verticalFlip = flip;
    }

    public boolean getVerticalFlip() {
        return verticalFlip;
    }

    /** Drawing order among captions and stickers: higher values are drawn on top. */
    public void setZValue(float zValue) {
        this.zValue = zValue;
    }

    public float getZValue() {
        return zValue;
    }

    /** Whether the sticker moves with the clip it lies on when that clip is moved or trimmed. */
    public void setClipAffinityEnabled(boolean enabled) {
        clipAffinityEnabled = enabled;
    }

    public boolean getClipAffinityEnabled() {
        return clipAffinityEnabled;
    }

    public void setScale(float scale) {
        placement.scaleX = scale;
        placement.scaleY = scale;
    }

    public float getScale() {
        return placement.scaleX;
    }

    /** Scales the sticker by factor about a canonical point. */
    public void scaleAnimatedSticker(float factor, PointF about) {
        placement.scale(factor, about);
    }

    public void setRotationZ(float degrees) {
        placement.rotationZ = degrees;
    }

    public float getRotationZ() {
        return placement.rotationZ;
    }

    public void rotateAnimatedSticker(float degrees) {
        placement.rotate(degrees);
    }

    public void setTranslation(PointF translation) {
        placement.translation = translation != null ? new PointF(translation.x, translation.y) : new PointF();
    }

    public PointF getTranslation() {
        return new PointF(placement.translation.x, placement.translation.y);
    }

    public void translateAnimatedSticker(PointF offset) {
        placement.translate(offset);
    }

    /** The sticker's own box, unscaled and unrotated, centred on the origin (top above bottom). */
    public RectF getOriginalBoundingRect() {
        return placement.originalRect();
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
}
