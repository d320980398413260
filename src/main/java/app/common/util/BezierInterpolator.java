package app.common.util;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BezierInterpolator implements Interpolator {
    public static final BezierCalculator calculator;
    /**
     * Scan start for the next call. Inputs 0 and 1 reset it, and so does an input below the x
     * it stopped at, as when the animation runs in reverse.
     */
    public int cachedIndex;
    public final PointF controlPoint1;
    public final PointF controlPoint2;

    static {
        AppMethodBeat.i(59744);
        calculator = new BezierCalculator(null);
        AppMethodBeat.o(59744);
    }

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        AppMethodBeat.i(59738);
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.controlPoint1.x = x1;
        this.controlPoint1.y = y1;
        this.controlPoint2.x = x2;
        this.controlPoint2.y = y2;
        AppMethodBeat.o(59738);
    }

    @Override
    public float getInterpolation(float input) {
        AppMethodBeat.i(59731);
        if (input == 0.0f
                || calculator.sampleCurve(this.cachedIndex * 2.4414062E-4f, this.controlPoint1.x, this.controlPoint2.x) > input) {
            this.cachedIndex = 0;
        }
        double t = input;
        // Step through 4096 samples, resuming from the last match, until x reaches the input
        for (int i = this.cachedIndex; i <= 4095; i++) {
            // 2.4414062E-4 is 1/4096, so i = 2048 gives t = 0.5, and t never exceeds 4095/4096.
            t = i * 2.4414062E-4f;
            if (calculator.sampleCurve(t, this.controlPoint1.x, this.controlPoint2.x) >= input) {
                this.cachedIndex = i;
                break;
            }
        }
        // y is read at the same t that matched x.
        double sampleCurve = calculator.sampleCurve(t, this.controlPoint1.y, this.controlPoint2.y);
        if (input == 1.0f) {
            this.cachedIndex = 0;
        }
        float result = (float) sampleCurve;
        AppMethodBeat.o(59731);
        return result;
    }

    public static final class BezierCalculator {
        public BezierCalculator(DefaultConstructorMarker marker) {
        }

        // Cubic Bezier with end points 0 and 1 and the two given control values
        public final double sampleCurve(double t, double p1, double p2) {
            double oneMinusT = 1 - t;
            double tSquared = t * t;
            // B(t) = 3(1-t)²t·p1 + 3(1-t)t²·p2 + t³. With p1 = 0, p2 = 1 and t = 0.5 this gives
            // 0.375 + 0.125 = 0.5.
            return 3 * oneMinusT * tSquared * p2 + oneMinusT * oneMinusT * 3 * t * p1 + tSquared * t;
        }
    }
}
