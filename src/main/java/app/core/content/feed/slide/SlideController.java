package app.core.content.feed.slide;

/**
 * The sideways slide of the video page: SlideParentView hands a leftward drag's offsets, and its
 * end, to the page's Callback.
 */
public final class SlideController {
    private SlideController() {
    }

    public interface Callback {
        /** A drag moved by offset pixels (negative to the left) in orientation 1, horizontal. */
        void onSlide(int orientation, float offset);

        /** The drag in orientation ended. */
        void onSlideEnd(int orientation);
    }
}
