/*
 * Steps a damped spring one frame at a time: advance asks SpringSolver for a new velocity and then
 * moves the position by that velocity times the frame time. Mode 2 drives positionAlt toward
 * endValueAlt, and any other mode drives position toward endValue; both channels share velocity. A
 * caller sets spring, the end values and last positions and clears stopped, then calls advance
 * once per frame. Within 1.0 of the end it marks settled, and the next call snaps both channels to
 * their ends and stops.
 */
package app.spring.physics;

import android.view.animation.AnimationUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 弹簧动画计算类
 */
public class SpringAnimator {
  public int mode;
  public double position;
  public double positionAlt;
  public double lastPosition;
  public double lastPositionAlt;
  public double velocity;
  public long lastFrameTime;
  public long currentFrameTime;
  public boolean settled;
  public SpringSolver spring;
  public double endValue;
  public double endValueAlt;
  /**
   * Starts true, so advance returns false until a caller clears it.
   */
  public boolean stopped = true;

  public boolean advance() {
    AppMethodBeat.i(10193);
    // False means nothing moved; every other path returns true, the final snap included.
    if (this.spring == null || this.stopped) {
      AppMethodBeat.o(10193);
      return false;
    } else if (this.settled) {
      this.stopped = true;
      // The snap sets both channels, including the one that was not animating.
      this.positionAlt = this.endValueAlt;
      this.position = this.endValue;
      AppMethodBeat.o(10193);
      return true;
    } else {
      this.currentFrameTime = AnimationUtils.currentAnimationTimeMillis();
      float currentAnimationTimeMillis =
          ((float)(this.currentFrameTime - this.lastFrameTime)) / 1000.0f;
      // The step is capped at 16 ms, and a zero gap also uses 16 ms; a 40 ms gap steps 0.016 s and
      // an 8 ms gap steps 0.008 s.
      float min = Math.min(currentAnimationTimeMillis, 0.016f);
      if (min == 0.0f) {
        min = 0.016f;
      }
      this.lastFrameTime = this.currentFrameTime;
      if (this.mode == 2) {
        double updateVelocity =
            this.spring.updateVelocity(this.velocity, min, this.endValueAlt, this.lastPositionAlt);
        double d = this.lastPositionAlt;
        double d2 = min;
        Double.isNaN(d2);
        this.positionAlt = d + (updateVelocity * d2);
        this.velocity = updateVelocity;
        // On settling the last position is left as it was; the next call overwrites the position
        // with the end value anyway.
        if (isNear(this.positionAlt, this.endValueAlt)) {
          this.settled = true;
        } else {
          this.lastPositionAlt = this.positionAlt;
        }
      } else {
        double updateVelocity =
            this.spring.updateVelocity(this.velocity, min, this.endValue, this.lastPosition);
        double d = this.lastPosition;
        double d2 = min;
        Double.isNaN(d2);
        this.position = d + (updateVelocity * d2);
        this.velocity = updateVelocity;
        if (isNear(this.position, this.endValue)) {
          this.settled = true;
        } else {
          this.lastPosition = this.position;
        }
      }
      AppMethodBeat.o(10193);
      return true;
    }
  }

  public boolean isNear(double d, double d2) {
    AppMethodBeat.i(10195);
    // Fixed tolerance of 1.0 in value units, so 99.5 against an end of 100 counts as arrived.
    boolean z = Math.abs(d - d2) < 1.0d;
    AppMethodBeat.o(10195);
    return z;
  }
}
