/*
 * Abstract base that binds an animated object of type T to its own handler, property store, update
 * handler and AnimInfo, each created per instance. Property reads and writes go through
 * FloatProperty or IntProperty against getTarget(). MAX_VALUE of the matching type is returned
 * when the target is null and is skipped on writes, so a missing target never gets written back.
 * Per-property defaults come from a map seeded in the constructor and read by getValue. Runnables
 * run inline on the handler's thread and are posted to it from any other thread.
 */
package app.anim.target;

import android.os.SystemClock;
import android.util.ArrayMap;

import com.tencent.matrix.trace.core.AppMethodBeat;

import common.util.text.builder.StringBuilderHelper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.anim.internal.AnimHandler;
import app.anim.internal.AnimInfo;
import app.anim.internal.PropertyStore;
import app.anim.internal.UpdateHandler;
import app.anim.property.FloatProperty;
import app.anim.property.IntProperty;
import app.anim.property.ViewColorProperty;
import app.anim.property.ViewProperty;

public abstract class AnimTarget<T> {
  /**
   * Counts down from Integer.MAX_VALUE, so the first target gets MAX_VALUE - 1 and the next
   * MAX_VALUE - 2; the atomic decrement keeps ids unique across threads.
   */
  public static final AtomicInteger idCounter = new AtomicInteger(Integer.MAX_VALUE);
  public final AnimHandler handler = new AnimHandler(this);
  public final PropertyStore propertyMap = new PropertyStore();
  public long lastEventTime;
  public long startTime;
  public UpdateHandler updateHandler = new UpdateHandler(this);
  /**
   * Float.MAX_VALUE means unset, and getValue then falls back to getDefaultMinValue.
   */
  public float defaultValue = Float.MAX_VALUE;
  public Map<Object, Float> propertyDefaults = new ArrayMap();
  public final int targetId = idCounter.decrementAndGet();
  public final AnimInfo state = new AnimInfo();

  public abstract void update();

  public AnimTarget() {
    this.propertyMap.target = this;
    setDefaultValues(0.1f, ViewProperty.ROTATION, ViewProperty.ROTATION_X, ViewProperty.ROTATION_Y);
    setDefaultValues(0.00390625f, ViewProperty.ALPHA, ViewProperty.AUTO_ALPHA,
        ViewColorProperty.FOREGROUND, ViewColorProperty.BACKGROUND);
    setDefaultValues(0.002f, ViewProperty.SCALE_X, ViewProperty.SCALE_Y);
  }

  public boolean isValid() {
    return true;
  }

  public boolean isIdle() {
    // Idle once more than 3 ms of elapsed realtime have passed since lastEventTime; with
    // lastEventTime 1000, a time of 1004 is idle and 1003 is not.
    return SystemClock.elapsedRealtime() - this.lastEventTime > 3;
  }

  public void post(Runnable runnable) {
    postOrRun(runnable);
  }

  public void postOrRun(Runnable runnable) {
    // On the handler's own thread the runnable finishes before this returns; from any other thread
    // it is only queued and runs later.
    if (this.handler.threadId == Thread.currentThread().getId()) {
      runnable.run();
    } else {
      this.handler.post(runnable);
    }
  }

  public float getDefaultMinValue() {
    return 1.0f;
  }

  public float getValue(Object obj) {
    Float f2 = this.propertyDefaults.get(obj);
    // Three tiers: the property's own entry, then defaultValue if it has been changed from
    // Float.MAX_VALUE, else getDefaultMinValue(); ROTATION gives 0.1, an unregistered property
    // with defaultValue unset gives 1.0.
    return f2 != null ? f2.floatValue() : this.defaultValue != Float.MAX_VALUE ? this.defaultValue
                                                                                : getDefaultMinValue();
  }

  public float getFloatValue(FloatProperty floatProperty) {
    T target = getTarget();
    return target != null ? floatProperty.getValue(target) : Float.MAX_VALUE;
  }

  public void setFloatValue(FloatProperty floatProperty, float f2) {
    T target = getTarget();
    // Writes of plus or minus Float.MAX_VALUE are dropped, so the sentinel that getFloatValue
    // returns for a missing target is never applied.
    if (target != null && Math.abs(f2) != Float.MAX_VALUE) {
      floatProperty.setValue(target, f2);
    }
  }

  public int getIntValue(IntProperty intProperty) {
    T target = getTarget();
    if (target != null) {
      return intProperty.getIntValue(target);
    }
    return Integer.MAX_VALUE;
  }

  public void setIntValue(IntProperty intProperty, int i2) {
    T target = getTarget();
    // Math.abs(Integer.MIN_VALUE) stays negative, so only plus or minus Integer.MAX_VALUE is
    // dropped here.
    if (target != null && Math.abs(i2) != Integer.MAX_VALUE) {
      intProperty.setIntValue(target, i2);
    }
  }

  public abstract T getTarget();

  /**
   * A later call for the same property overwrites the earlier default; returns this for chaining.
   */
  public AnimTarget setDefaultValues(float f2, FloatProperty... floatPropertyArr) {
    for (FloatProperty floatProperty : floatPropertyArr) {
      this.propertyDefaults.put(floatProperty, Float.valueOf(f2));
    }
    return this;
  }

  public void setValue(FloatProperty floatProperty, double d) {
    // The literal equals Float.MAX_VALUE widened to double, so the sentinel skips the store; other
    // values are narrowed to float.
    if (d != 3.4028234663852886E38d) {
      AppMethodBeat.i(20531);
      this.propertyMap.get(floatProperty).value = (float)d;
      AppMethodBeat.o(20531);
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = StringBuilderHelper.newBuilder("IAnimTarget{");
    builder.append(getTarget());
    builder.append("}");
    return builder.toString();
  }
}
