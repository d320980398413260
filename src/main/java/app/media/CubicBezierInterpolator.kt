package app.media

import android.graphics.PointF
import android.view.animation.Interpolator

class CubicBezierInterpolator(x1: Float, y1: Float, x2: Float, y2: Float) : Interpolator {
    private val controlPoint1 = PointF()
    private val controlPoint2 = PointF()
    /**
     * Sample index where the last lookup stopped; it is reset at progress 0 and 1, and when the
     * progress falls below its x, so each run starts over.
     */
    private var cachedIndex: Int = 0

    init {
        controlPoint1.x = x1
        controlPoint1.y = y1
        controlPoint2.x = x2
        controlPoint2.y = y2
    }

    override fun getInterpolation(progress: Float): Float {
        if (progress == 0.0f || BezierMath.bezier((cachedIndex.toFloat() / 4096f).toDouble(), controlPoint1.x.toDouble(), controlPoint2.x.toDouble()) > progress) {
            cachedIndex = 0
        }
        var t = progress
        // Walk the sampled curve from the last hit until its x reaches the progress.
        for (i in cachedIndex..4095) {
            t = i.toFloat() / 4096f
            val cy = BezierMath.bezier(t.toDouble(), controlPoint1.x.toDouble(), controlPoint2.x.toDouble())
            if (cy >= progress) {
                cachedIndex = i
                break
            }
        }
        // If no sample reaches progress, t stays at the last sample, 4095/4096.
        var result = BezierMath.bezier(t.toDouble(), controlPoint1.y.toDouble(), controlPoint2.y.toDouble())
        if (progress == 1.0f) {
            cachedIndex = 0
        }
        return result.toFloat()
    }

    companion object BezierMath {
        /** Cubic Bezier coordinate at [t] for a curve running from 0 to 1. */
        fun bezier(t: Double, p1: Double, p2: Double): Double {
            val oneMinusT = 1.0 - t
            val tSquared = t * t
            // Endpoints are fixed at 0 and 1, so bezier(1, p1, p2) = 1.
            return 3.0 * oneMinusT * tSquared * p2 + oneMinusT * oneMinusT * 3.0 * t * p1 + tSquared * t
        }
    }
}
