package lib.media.player.youtube;

/**
 * The state of the embedded YouTube player, as its iframe API reports it. Listeners branch on the
 * ordinal: keep this order.
 */
public enum PlayerState {
    UNKNOWN,
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED;

    /** The state for the iframe API's code: -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued. */
    public static PlayerState fromCode(String code) {
        switch (code == null ? "" : code) {
            case "-1":
                return UNSTARTED;
            case "0":
                return ENDED;
            case "1":
                return PLAYING;
            case "2":
                return PAUSED;
            case "3":
                return BUFFERING;
            case "5":
                return VIDEO_CUED;
            default:
                return UNKNOWN;
        }
    }
}
