/*
 * Turns the two constructor arguments into stiffness (2π / second)² and damping 4π · first /
 * second, and advances a velocity by one explicit step.
 */
package app.spring.physics;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 弹簧动画速度计算类
 */
public class SpringSolver {
  public final double stiffness;
  public final double damping;

  public SpringSolver(float f2, float f3) {
    AppMethodBeat.i(10189);
    double d = f3;
    Double.isNaN(d);
    this.stiffness = Math.pow(6.283185307179586d / d, 2.0d);
    double d2 = f2;
    Double.isNaN(d);
    this.damping = (d2 * 12.566370614359172d) / d;
    AppMethodBeat.o(10189);
  }

  public double updateVelocity(double d, float f2, double d2, double d3) {
    double d4 = this.damping;
    double d5 = f2;
    Double.isNaN(d5);
    double d6 = this.stiffness;
    Double.isNaN(d5);
    double d7 = (d2 - d3) * d6;
    Double.isNaN(d5);
    Double.isNaN(d5);
    // New velocity = v · (1 − damping · dt) + stiffness · (end − position) · dt; with arguments 1
    // and 1, stiffness ≈ 39.48, so v 0, end 100, position 0 and dt 0.016 give about 63.17.
    return ((1.0d - (d4 * d5)) * d) + (((float) (d7 * d5)));
  }
}
