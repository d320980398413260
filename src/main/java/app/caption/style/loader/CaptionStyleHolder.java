package app.caption.style.loader;

public class CaptionStyleHolder {
    // Receiver of the loaded caption styles
    public interface CaptionStyleListener {
    }

    /**
     * May be null, in which case loaded styles are installed but not delivered anywhere.
     */
    public CaptionStyleListener listener;
}
