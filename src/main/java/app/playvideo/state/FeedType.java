package app.playvideo.state;

/**
 * Which end of the feed a load fills: pulled down at the top, the first page in the middle, or
 * more at the bottom. Observers branch on the ordinal: keep this order.
 */
public enum FeedType {
    TOP,
    CENTER,
    BOTTOM
}
