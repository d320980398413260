// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// where a caption or sticker sits on the picture, in canonical coordinates (origin at the centre
// of the timeline's picture, x to the right, y up, one unit per timeline pixel): its unscaled
// size, translation, scale, rotation (degrees, counter-clockwise) and anchor.
package com.meicam.sdk;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

final class NvsPlacement {
    float width;
    float height;
    PointF translation = new PointF();
    PointF anchor = new PointF();
    float scaleX = 1f;
    float scaleY = 1f;
    float rotationZ;

    NvsPlacement(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The unscaled, unrotated box centred on the origin; top is above bottom (y up). */
    RectF originalRect() {
        return new RectF(-width / 2, height / 2, width / 2, -height / 2);
    }

    /** Corners after scale, rotation and translation: top-left, bottom-left, bottom-right, top-right. */
    List<PointF> vertices() {
        float hw = width * scaleX / 2;
        float hh = height * scaleY / 2;
        float[][] corners = {{-hw, hh}, {-hw, -hh}, {hw, -hh}, {hw, hh}};
        double rad = Math.toRadians(rotationZ);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        List<PointF> out = new ArrayList<>(4);
        for (float[] c : corners) {
            // Rotation and scale act about the anchor, which sits anchor units from the centre.
            float x = c[0] - anchor.x;
            float y = c[1] - anchor.y;
            out.add(new PointF(x * cos - y * sin + anchor.x + translation.x,
                    x * sin + y * cos + anchor.y + translation.y));
        }
        return out;
    }

    void translate(PointF offset) {
        translation.offset(offset.x, offset.y);
    }

    /** Scales by factor about a canonical point, which stays where it is. */
    void scale(float factor, PointF about) {
        scaleX *= factor;
        scaleY *= factor;
        if (about != null) {
            translation.set(about.x + (translation.x - about.x) * factor, about.y + (translation.y - about.y) * factor);
        }
    }

    void rotate(float degrees) {
        rotationZ = (rotationZ + degrees) % 360f;
    }
}
