package slideup;

/**
 * The listeners of a slide-in panel.
 */
public final class SlideListeners {
    private SlideListeners() {
    }

    /** The base of every listener that a slide panel keeps. */
    public interface SlideListener {
    }
}
