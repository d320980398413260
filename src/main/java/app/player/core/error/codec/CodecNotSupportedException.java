package app.player.core.error.codec;

/**
 * The device has no decoder for the video's codec (for example H.265); the page can fall back to
 * the H.264 stream.
 */
public class CodecNotSupportedException extends Exception {
    public CodecNotSupportedException(String message) {
        super(message);
    }

    public CodecNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }
}
