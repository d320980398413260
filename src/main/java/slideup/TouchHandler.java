/*
 * Holds the touch state shared by the vertical and horizontal handlers: touch-down coordinates,
 * offsets, an active flag, and the config, animator and callback they work with.
 */
package slideup;

public class TouchHandler {
	public float downRawX;
	public volatile float downRawY;
	public SlideUpConfig config;
	public float currentOffset;
	public float maxOffset;
	public float minOffset;
	public SlideAnimator animator;
	public boolean active = true;
	public TouchCallback controller;

	public TouchHandler(SlideUpConfig config, TouchCallback controller, SlideAnimator animator) {
		this.config = config;
		this.animator = animator;
		this.controller = controller;
	}
}
