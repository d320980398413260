package app.guide;

/** Direction of a vertical swipe on a guide mask. */
public enum SwipeDirection {
    UP,
    DOWN
}
