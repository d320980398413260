/*
 * Holds a crop rectangle plus scaled and base limits for each edge, and combines them into the
 * tighter bound per edge. Static helpers test a touch point against a rectangle's interior, a
 * corner or one edge within a tolerance.
 */
package crop.geometry;

import android.graphics.RectF;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CropBounds {
    public final RectF cropRect = new RectF();
    public final RectF cropRectCopy = new RectF();
    public float leftScaled;
    public float topScaled;
    public float rightScaled;
    public float bottomScaled;
    public float leftBase;
    public float topBase;
    public float rightBase;
    public float bottomBase;
    public float scaleX = 1;
    public float scaleY = 1;

    public CropBounds() {
        AppMethodBeat.i(66099);
        AppMethodBeat.o(66099);
    }

    public static boolean isPointInside(float x, float y, float left, float top, float right, float bottom) {
        // The comparisons are strict, so a point exactly on the border counts as outside.
        return x > left && x < right && y > top && y < bottom;
    }

    public static boolean isPointNear(float x, float y, float px, float py, float maxDist) {
        AppMethodBeat.i(66122);
        // The tolerance is a square, not a circle. Offsets of 3 and 4 with maxDist 4 count as
        // near, although the straight-line distance is 5.
        boolean near = Math.abs(x - px) <= maxDist
                && Math.abs(y - py) <= maxDist;
        AppMethodBeat.o(66122);
        return near;
    }

    public static boolean isNearHorizontalEdge(float v, float y, float left, float right, float top, float maxDist) {
        AppMethodBeat.i(66124);
        // v must lie strictly between left and right, and y within maxDist of the line passed as
        // top.
        boolean near = v > left && v < right
                && Math.abs(y - top) <= maxDist;
        AppMethodBeat.o(66124);
        return near;
    }

    public static boolean isNearVerticalEdge(float v, float y, float left, float top, float bottom, float maxDist) {
        AppMethodBeat.i(66125);
        boolean near = Math.abs(v - left) <= maxDist
                && y > top && y < bottom;
        AppMethodBeat.o(66125);
        return near;
    }

    public float getLimitRight() {
        AppMethodBeat.i(66109);
        // Takes the smaller of the base limit and the scaled limit divided back by its scale. For
        // example, rightBase 800, rightScaled 1200 and scaleY 2 give min(800, 600) = 600.
        float limit = Math.min(rightBase, rightScaled / scaleY);
        AppMethodBeat.o(66109);
        return limit;
    }

    public float getLimitBottom() {
        AppMethodBeat.i(66108);
        float limit = Math.min(bottomBase, bottomScaled / scaleX);
        AppMethodBeat.o(66108);
        return limit;
    }

    public float getLimitLeft() {
        AppMethodBeat.i(66106);
        float limit = Math.max(leftBase, leftScaled / scaleY);
        AppMethodBeat.o(66106);
        return limit;
    }

    public float getLimitTop() {
        AppMethodBeat.i(66104);
        float limit = Math.max(topBase, topScaled / scaleX);
        AppMethodBeat.o(66104);
        return limit;
    }

    public RectF getCropRectCopy() {
        AppMethodBeat.i(66101);
        // Returns the same reused RectF on every call, and the next call overwrites it, so callers
        // that keep it must copy it.
        cropRectCopy.set(cropRect);
        AppMethodBeat.o(66101);
        return cropRectCopy;
    }

    public void setCropRect(RectF rect) {
        AppMethodBeat.i(66115);
        // Copies the values, so later changes to rect do not reach cropRect.
        cropRect.set(rect);
        AppMethodBeat.o(66115);
    }

    public boolean isLargeEnough() {
        AppMethodBeat.i(66117);
        // Both sides must be at least 100; a 100 by 99 rectangle fails.
        boolean largeEnough = !(cropRect.width() < 100.0F)
                && !(cropRect.height() < 100.0F);
        AppMethodBeat.o(66117);
        return largeEnough;
    }
}
