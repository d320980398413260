/*
 * Fluent animation builder: each configuration method returns an AnimBuilder so calls chain,
 * getCurrentState exposes an AnimState, and finish and cancel come from AnimHandle.
 */
package app.anim.target;

import app.anim.config.AnimConfig;
import app.anim.state.AnimState;

/**
 * 动画构建接口，继承{@link AnimHandle}
 */
public interface AnimBuilder extends AnimHandle {
  AnimBuilder animate(Object property, Object value, AnimConfig... configs);

  AnimBuilder setTo(Object... property);

  AnimBuilder clear(Object property);

  AnimBuilder setFrom(Object... property);

  AnimBuilder animateSingle(Object value, AnimConfig... configs);

  AnimBuilder setDelay(long delay);

  AnimBuilder setTag(Object tag);

  AnimState getCurrentState();
}
