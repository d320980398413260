package slideup;

/**
 * What a touch handler drives: the slide controller that moves the panel.
 */
public interface TouchCallback {
}
