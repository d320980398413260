/*
 * Minimal handle for ending an animation by finishing or cancelling it.
 */
package app.anim.target;

/**
 * 动画控制句柄接口
 */
public interface AnimHandle {
  void finish();

  void cancel();
}
