package app.media.core.youtube;

/**
 * Marks the views that embed the YouTube player page, which the blacklist of videos that may not
 * be embedded applies to.
 */
public final class BlacklistAdapterView {
    private BlacklistAdapterView() {
    }

    /** A view that embeds the YouTube player page. */
    public interface Callback {
    }
}
