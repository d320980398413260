/*
 * Maps animation progress from 0 to 1 onto a quartic ease-in-out curve, so 0.5 maps to 0.5.
 */
package app.anim;

import android.view.animation.Interpolator;

public class QuartInOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float x) {
        x *= 2.0f;
        if (x < 1.0f) {
            return 0.5f * x * x * x * x;
        }
        x = x - 2.0f;
        return -0.5f * (x * x * x * x - 2.0f);
    }
}
