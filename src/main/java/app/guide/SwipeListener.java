/*
 * Receives the SwipeDirection of each vertical swipe that GuideOverlay detects.
 */
package app.guide;

public interface SwipeListener {
    void onSwipe(SwipeDirection direction);
}
