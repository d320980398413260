/*
 * Converts an object of type T into its AnimTarget.
 */
package app.anim.target;

/**
 * 动画目标工厂接口
 */
public interface AnimTargetFactory<T> {
  AnimTarget toAnimTarget(T t);
}
