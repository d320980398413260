package app.anim.target;

/**
 * 继承{@link AnimHandle}的动画接口
 */
public interface AnimLifecycle extends AnimHandle {
}
