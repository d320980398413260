/*
 * Builds the geometry for a rounded rectangle whose corners blend into the edges more gradually
 * than a plain circular arc. buildCorners cleans and scales the eight radius values, takes the
 * smaller value of each corner's pair, and has a new CornerPath compute each corner. computeCorner
 * derives two blend angles from how much room the rectangle leaves. It then stores a square arc
 * bound, a circular sweep in degrees and two four-point runs along the adjoining edges. All
 * results sit in public fields of the CornerSet held in corners, which every buildCorners call
 * replaces, so callers must run buildCorners before reading them. The paired AppMethodBeat.i/o
 * calls take only ids and feed into no computed value.
 */
package round.rect;

import android.graphics.PointF;
import android.graphics.RectF;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class RoundRectPath {
    /**
     * Null until buildCorners runs. Each call then points it at a new set, so a reference kept to
     * an older set still holds the old values.
     */
    public CornerSet corners = null;

    public static class CornerPath {
        /**
         * Four points along the vertical edge next to the corner, built from heightRatio. Like
         * curvePoints they run in clockwise order around the rectangle, so one of the two arrays
         * ends on the arc and the other starts on it, depending on the corner.
         */
        public PointF[] handlePoints;
        /**
         * Blend fraction in [0, 1] for the vertical edge. It equals smoothness unless the height
         * is too short, in which case it is lowered.
         */
        public double heightRatio;
        /**
         * Blend fraction in [0, 1] for the horizontal edge, clamped the same way against the
         * width.
         */
        public double widthRatio;
        /**
         * Four points along the horizontal edge beside the corner, built from widthRatio: one on
         * the circle, the tangent point on the edge, then two further steps along the edge of
         * startHandle and startExtra.
         */
        public PointF[] curvePoints;
        /**
         * widthRatio times π/4 radians, so at most 45°. The arc starts this far round the circle
         * from where the circle touches the horizontal edge.
         */
        public double startAngle;
        /**
         * The same for heightRatio, measured from where the circle touches the vertical edge.
         */
        public double endAngle;
        /**
         * Degrees of true circle left between the two blends, which is 90 minus both angles.
         */
        public float arcAngle = 0.0f;
        /**
         * Square of side 2 × radius at the inset corner, the box of the circle the arc lies on. It
         * stays null unless computeCorner handles a corner index from 0 to 3.
         */
        public RectF bounds = null;
        public float radius = 0.0f;

        public CornerPath() {
            AppMethodBeat.i(20181);
            // Both arrays start with four null slots. computeCorner fills them only for corners 0
            // to 3.
            this.curvePoints = new PointF[4];
            this.handlePoints = new PointF[4];
            AppMethodBeat.o(20181);
        }

        // corner: 0 = top-left, 1 = top-right, 2 = bottom-right, 3 = bottom-left
        public void computeCorner(float cornerRadius, RectF rect, float insetX, float insetY, double smoothness, float factor, int corner) {
            AppMethodBeat.i(20183);
            // Works in three steps. It clamps each blend ratio, turns the ratios into angles and
            // offsets on a circle of this radius, then places them at the chosen corner with the
            // insets applied inward. The same offsets serve all four corners; only the signs and
            // the edges they are measured from change.
            this.radius = cornerRadius;
            float width = rect.width();
            float height = rect.height();
            float left = rect.left;
            float top = rect.top;
            float right = rect.right;
            float bottom = rect.bottom;
            float radius = this.radius;
            AppMethodBeat.i(20955);
            AppMethodBeat.i(20890);
            double widthRatio;
            // Checks whether the full width can hold two of this corner's radius plus their
            // blends; the neighbouring corner's radius plays no part. With radius 10, factor 0.46
            // and smoothness 0.8 the limit is 27.36. A width of 24 gives (24/20 − 1)/0.46 ≈ 0.435,
            // a width of 20 or less clamps to 0, and a width of 100 keeps 0.8.
            if (RoundRectPath.isWidthOverflow(width, radius, radius, smoothness, factor)) {
                widthRatio = Math.max(Math.min((width / (radius * 2.0f) - 1.0f) / factor, 1.0f), 0.0f);
                AppMethodBeat.o(20890);
            } else {
                AppMethodBeat.o(20890);
                widthRatio = smoothness;
            }
            AppMethodBeat.o(20955);
            this.widthRatio = widthRatio;
            AppMethodBeat.i(20959);
            AppMethodBeat.i(20893);
            double heightRatio = smoothness;
            // Same clamp for the height. The ratio starts from smoothness and is only lowered when
            // the height is short.
            if (RoundRectPath.isHeightOverflow(height, radius, radius, smoothness, factor)) {
                heightRatio = Math.max(Math.min((height / (radius * 2.0f) - 1.0f) / factor, 1.0f), 0.0f);
            }
            AppMethodBeat.o(20893);
            AppMethodBeat.o(20959);
            this.heightRatio = heightRatio;
            AppMethodBeat.i(20963);
            AppMethodBeat.o(20963);
            // With a ratio of 0.8 this is 0.2π ≈ 0.628 rad, which is 36°.
            this.startAngle = (this.widthRatio * 3.141592653589793d) / 4.0d;
            AppMethodBeat.i(20965);
            double endAngle = (this.heightRatio * 3.141592653589793d) / 4.0d;
            AppMethodBeat.o(20965);
            this.endAngle = endAngle;
            AppMethodBeat.i(20968);
            // Both ratios at 0.8 leave 90 − 36 − 36 = 18°. Both at 0 leave a full 90° quarter
            // circle.
            double degrees = RoundRectPath.toDegrees(1.5707963267948966d - endAngle - this.startAngle);
            AppMethodBeat.o(20968);
            this.arcAngle = (float) degrees;
            double startExtension = this.widthRatio * factor;
            AppMethodBeat.i(20973);
            AppMethodBeat.i(20949);
            double startScale;
            // A zero angle would put tan(0) = 0 in the divisor below. That case sets the scale to
            // 0 instead, so the edge gets no extra step.
            if (this.startAngle == 0.0d) {
                AppMethodBeat.o(20949);
                startScale = 0.0d;
            } else {
                double halfStart = this.startAngle / 2.0d;
                double stretched = (Math.tan(halfStart) + startExtension * 0.46000000834465027d) * 2.0d;
                // Stretch of the outer edge step relative to startHandle, minus one so that only
                // the excess counts. With radius 10, ratio 0.8 and factor 0.46: tan(0.314) ≈
                // 0.325, stretched ≈ (0.325 + 0.368 × 0.46) × 2 ≈ 0.988, and the scale ≈ 1.809 ×
                // 0.988 / 0.975 − 1 ≈ 0.834.
                startScale = (Math.cos(this.startAngle) + 1.0d) * stretched / (Math.tan(halfStart) * 3.0d) - 1.0d;
                AppMethodBeat.o(20949);
            }
            AppMethodBeat.o(20973);
            AppMethodBeat.i(20977);
            AppMethodBeat.i(20916);
            // This offset and the cos offset place the arc start on the circle, measured from the
            // corner of the bounds: 10 × (1 − sin 36°) ≈ 4.12 along the edge and 10 × (1 − cos
            // 36°) ≈ 1.91 inward.
            double startSinOffset = radius * (1.0d - Math.sin(this.startAngle));
            AppMethodBeat.o(20916);
            AppMethodBeat.o(20977);
            AppMethodBeat.i(20982);
            AppMethodBeat.i(20919);
            double startCosOffset = radius * (1.0d - Math.cos(this.startAngle));
            AppMethodBeat.o(20919);
            AppMethodBeat.o(20982);
            AppMethodBeat.i(20985);
            AppMethodBeat.i(20924);
            // Where the tangent at that arc point meets the edge, here 10 × (1 − tan 18°) ≈ 6.75
            // from the corner.
            double startTanOffset = radius * (1.0d - Math.tan(this.startAngle / 2.0d));
            AppMethodBeat.o(20924);
            AppMethodBeat.o(20985);
            AppMethodBeat.i(20987);
            AppMethodBeat.i(20932);
            // Length of the edge step after the tangent point, ≈ 10 × 1.5 × 0.325 / 1.809 ≈ 2.69.
            // It is 0 when the angle is 0.
            double startHandle = (Math.tan(this.startAngle / 2.0d) * (radius * 1.5d)) / (Math.cos(this.startAngle) + 1.0d);
            AppMethodBeat.o(20932);
            AppMethodBeat.o(20987);
            AppMethodBeat.i(20992);
            // The further step is ≈ 0.834 × 2.69 ≈ 2.25. With the rect at 0,0 and no insets,
            // corner 0 gets the curve points (4.12, 1.91), (6.75, 0), (9.45, 0) and (11.70, 0).
            double startExtra = startScale * startHandle;
            AppMethodBeat.o(20992);
            // The end values repeat the start ones using heightRatio and endAngle, and are laid
            // along the vertical edge.
            double endExtension = this.heightRatio * factor;
            AppMethodBeat.i(20995);
            AppMethodBeat.i(20952);
            double endScale = 0.0d;
            if (this.endAngle == 0.0d) {
                AppMethodBeat.o(20952);
            } else {
                double halfEnd = this.endAngle / 2.0d;
                double stretched = (Math.tan(halfEnd) + endExtension * 0.46000000834465027d) * 2.0d;
                endScale = (Math.cos(this.endAngle) + 1.0d) * stretched / (Math.tan(halfEnd) * 3.0d) - 1.0d;
                AppMethodBeat.o(20952);
            }
            AppMethodBeat.o(20995);
            AppMethodBeat.i(20998);
            AppMethodBeat.i(20904);
            double endCosOffset = radius * (1.0d - Math.cos(this.endAngle));
            AppMethodBeat.o(20904);
            AppMethodBeat.o(20998);
            AppMethodBeat.i(21000);
            AppMethodBeat.i(20911);
            double endSinOffset = radius * (1.0d - Math.sin(this.endAngle));
            AppMethodBeat.o(20911);
            AppMethodBeat.o(21000);
            AppMethodBeat.i(21004);
            AppMethodBeat.i(20927);
            double endTanOffset = radius * (1.0d - Math.tan(this.endAngle / 2.0d));
            AppMethodBeat.o(20927);
            AppMethodBeat.o(21004);
            AppMethodBeat.i(21007);
            AppMethodBeat.i(20937);
            double endHandle = (Math.tan(this.endAngle / 2.0d) * (radius * 1.5d)) / (Math.cos(this.endAngle) + 1.0d);
            AppMethodBeat.o(20937);
            AppMethodBeat.o(21007);
            AppMethodBeat.i(21008);
            double endExtra = endScale * endHandle;
            AppMethodBeat.o(21008);
            // Corners 0 and 3 measure from left plus insetX, and corners 1 and 2 from right minus
            // insetX. Top corners measure from top plus insetY, and bottom corners from bottom
            // minus insetY. An index outside 0 to 3 changes no bounds or points, but the ratios
            // and angles above are already stored.
            if (corner == 0) {
                float x = left + insetX;
                float y = top + insetY;
                float size = this.radius * 2.0f;
                this.bounds = new RectF(x, y, size + x, size + y);
                this.curvePoints[0] = new PointF((float) (startSinOffset + x), (float) (startCosOffset + y));
                this.curvePoints[1] = new PointF((float) (startTanOffset + x), y);
                double startHandleEnd = startTanOffset + startHandle;
                this.curvePoints[2] = new PointF((float) (startHandleEnd + x), y);
                this.curvePoints[3] = new PointF((float) (startHandleEnd + startExtra + x), y);
                double endHandleEnd = endTanOffset + endHandle;
                // These run up the left edge from the farthest step to the arc end on the circle.
                // So handlePoints lead into this corner clockwise and curvePoints lead out of it.
                this.handlePoints[0] = new PointF(x, (float) (endHandleEnd + endExtra + y));
                this.handlePoints[1] = new PointF(x, (float) (endHandleEnd + y));
                this.handlePoints[2] = new PointF(x, (float) (endTanOffset + y));
                this.handlePoints[3] = new PointF((float) (endCosOffset + x), (float) (endSinOffset + y));
            } else if (corner == 1) {
                float y = top + insetY;
                float size = this.radius * 2.0f;
                float x = right - insetX;
                this.bounds = new RectF(right - size - insetX, y, x, size + y);
                double tanEdge = right - startTanOffset;
                double handleEdge = tanEdge - startHandle;
                // Mirrors corner 0 along the top: these points run rightward from the farthest
                // step toward the arc start. handlePoints then run from the arc end down the right
                // edge.
                this.curvePoints[0] = new PointF((float) (handleEdge - startExtra - insetX), y);
                this.curvePoints[1] = new PointF((float) (handleEdge - insetX), y);
                this.curvePoints[2] = new PointF((float) (tanEdge - insetX), y);
                this.curvePoints[3] = new PointF((float) (right - startSinOffset - insetX), (float) (startCosOffset + y));
                this.handlePoints[0] = new PointF((float) (right - endCosOffset - insetX), (float) (endSinOffset + y));
                this.handlePoints[1] = new PointF(x, (float) (endTanOffset + y));
                double endHandleEnd = endTanOffset + endHandle;
                this.handlePoints[2] = new PointF(x, (float) (endHandleEnd + y));
                this.handlePoints[3] = new PointF(x, (float) (endHandleEnd + endExtra + y));
            } else if (corner == 2) {
                float size = this.radius * 2.0f;
                float x = right - insetX;
                float y = bottom - insetY;
                this.bounds = new RectF(right - size - insetX, bottom - size - insetY, x, y);
                // Here handlePoints come down the right edge into the arc, and curvePoints leave
                // along the bottom edge to the left.
                this.curvePoints[0] = new PointF((float) (right - startSinOffset - insetX), (float) (bottom - startCosOffset - insetY));
                double tanEdge = right - startTanOffset;
                this.curvePoints[1] = new PointF((float) (tanEdge - insetX), y);
                double handleEdge = tanEdge - startHandle;
                this.curvePoints[2] = new PointF((float) (handleEdge - insetX), y);
                this.curvePoints[3] = new PointF((float) (handleEdge - startExtra - insetX), y);
                double endTanEdge = bottom - endTanOffset;
                double endHandleEdge = endTanEdge - endHandle;
                this.handlePoints[0] = new PointF(x, (float) (endHandleEdge - endExtra - insetY));
                this.handlePoints[1] = new PointF(x, (float) (endHandleEdge - insetY));
                this.handlePoints[2] = new PointF(x, (float) (endTanEdge - insetY));
                this.handlePoints[3] = new PointF((float) (right - endCosOffset - insetX), (float) (bottom - endSinOffset - insetY));
            } else if (corner == 3) {
                float x = left + insetX;
                float size = this.radius * 2.0f;
                float y = bottom - insetY;
                this.bounds = new RectF(x, bottom - size - insetY, size + x, y);
                double startHandleEnd = startTanOffset + startHandle;
                // Here curvePoints come leftward along the bottom edge into the arc, and
                // handlePoints leave up the left edge.
                this.curvePoints[0] = new PointF((float) (startHandleEnd + startExtra + x), y);
                this.curvePoints[1] = new PointF((float) (startHandleEnd + x), y);
                this.curvePoints[2] = new PointF((float) (startTanOffset + x), y);
                this.curvePoints[3] = new PointF((float) (startSinOffset + x), (float) (bottom - startCosOffset - insetY));
                this.handlePoints[0] = new PointF((float) (endCosOffset + x), (float) (bottom - endSinOffset - insetY));
                double endTanEdge = bottom - endTanOffset;
                this.handlePoints[1] = new PointF(x, (float) (endTanEdge - insetY));
                double endHandleEdge = endTanEdge - endHandle;
                this.handlePoints[2] = new PointF(x, (float) (endHandleEdge - insetY));
                this.handlePoints[3] = new PointF(x, (float) (endHandleEdge - endExtra - insetY));
            }
            AppMethodBeat.o(20183);
        }
    }

    public static class CornerSet {
        public double smoothness;
        public float width;
        public float height = 0.0f;
        public CornerPath topLeft = null;
        public CornerPath topRight = null;
        public CornerPath bottomRight = null;
        public CornerPath bottomLeft = null;

        public CornerSet(float width, float height, double smoothness, float factor) {
            this.width = 0.0f;
            this.smoothness = 0.0d;
            this.width = width;
            this.height = height;
            this.smoothness = smoothness;
        }
    }

    public RoundRectPath() {
    }

    /**
     * True when the size cannot hold both radii plus their blend length. With radii of 10 and 10,
     * smoothness 0.8 and factor 0.46 the limit is 20 × 1.368 = 27.36, and a size of exactly 27.36
     * already counts.
     */
    public static boolean isHeightOverflow(float size, float startRadius, float endRadius, double smoothness, float factor) {
        double radiusSum = startRadius + endRadius;
        double scale = factor;
        return size <= radiusSum * ((smoothness * scale) + 1.0d);
    }

    /**
     * Same test as isHeightOverflow, applied to the width.
     */
    public static boolean isWidthOverflow(float size, float startRadius, float endRadius, double smoothness, float factor) {
        double radiusSum = startRadius + endRadius;
        double scale = factor;
        return size <= radiusSum * ((smoothness * scale) + 1.0d);
    }

    public static double toDegrees(double radians) {
        // π/2 gives 90, and a negative input gives negative degrees.
        return (radians * 180.0d) / 3.141592653589793d;
    }

    public void buildCorners(RectF rect, float[] radii, float insetX, float insetY) {
        AppMethodBeat.i(20255);
        float width = rect.width();
        float height = rect.height();
        // The float literal widens to about 0.800000012 as a double. That value is the smoothness
        // every corner gets.
        double smoothness = 0.8f;
        this.corners = new CornerSet(width, height, smoothness, 0.46f);
        // x/y radius pairs: top-left, top-right, bottom-right, bottom-left; NaN entries count as 0
        float[] values = new float[8];
        // Arrays shorter than eight leave the remaining entries at 0, and entries past the eighth
        // are ignored.
        for (int i = 0; i < Math.min(values.length, radii.length); i++) {
            if (!Float.isNaN(radii[i])) {
                values[i] = radii[i];
            }
        }
        float topLeftX = values[0];
        float topLeftY = values[1];
        float topRightX = values[2];
        float topRightY = values[3];
        float bottomRightX = values[4];
        float bottomRightY = values[5];
        float bottomLeftX = values[6];
        float bottomLeftY = values[7];
        // scale down radii that share an edge when together they exceed it
        if (topLeftX + topRightX > width) {
            // Both radii share one sum, so they fill the edge exactly: a width of 100 with 80 and
            // 60 gives 57.14 and 42.86. The sum is taken before either value is replaced, and the
            // new left value waits in scaled until the right one is done.
            float sum = topRightX + topLeftX;
            float scaled = (topLeftX * width) / sum;
            topRightX = (width * topRightX) / sum;
            topLeftX = scaled;
        }
        // Vertical pairs are scaled against the height. Diagonal corners, which share no edge, are
        // never scaled together.
        if (topRightY + bottomRightY > height) {
            float sum = topRightY + bottomRightY;
            topRightY = (topRightY * height) / sum;
            bottomRightY = (height * bottomRightY) / sum;
        }
        if (bottomRightX + bottomLeftX > width) {
            float sum = bottomRightX + bottomLeftX;
            bottomRightX = (bottomRightX * width) / sum;
            bottomLeftX = (width * bottomLeftX) / sum;
        }
        if (bottomLeftY + topLeftY > height) {
            float sum = bottomLeftY + topLeftY;
            topLeftY = (topLeftY * height) / sum;
            bottomLeftY = (height * bottomLeftY) / sum;
        }
        AppMethodBeat.i(20259);
        // corners was just replaced by a new set, so these checks always create four new
        // CornerPath objects rather than reusing older ones.
        CornerSet cornerSet = this.corners;
        if (cornerSet.topLeft == null) {
            cornerSet.topLeft = new CornerPath();
        }
        if (cornerSet.topRight == null) {
            cornerSet.topRight = new CornerPath();
        }
        if (cornerSet.bottomRight == null) {
            cornerSet.bottomRight = new CornerPath();
        }
        if (cornerSet.bottomLeft == null) {
            cornerSet.bottomLeft = new CornerPath();
        }
        AppMethodBeat.o(20259);
        // Each corner gets the smaller of its two radii, so elliptical inputs become circular; for
        // example, 30 across and 12 down give 12.
        this.corners.topLeft.computeCorner(Math.min(topLeftX, topLeftY), rect, insetX, insetY, smoothness, 0.46f, 0);
        this.corners.topRight.computeCorner(Math.min(topRightX, topRightY), rect, insetX, insetY, smoothness, 0.46f, 1);
        this.corners.bottomRight.computeCorner(Math.min(bottomRightX, bottomRightY), rect, insetX, insetY, smoothness, 0.46f, 2);
        this.corners.bottomLeft.computeCorner(Math.min(bottomLeftX, bottomLeftY), rect, insetX, insetY, smoothness, 0.46f, 3);
        AppMethodBeat.o(20255);
    }
}
