package lib.media.player.youtube;

/**
 * Why the embedded YouTube player could not play, by the iframe API's error code.
 */
public enum PlayerError {
    UNKNOWN,
    INVALID_PARAMETER_IN_REQUEST,
    HTML_5_PLAYER,
    VIDEO_NOT_FOUND,
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER;

    /** 2 bad parameter, 5 HTML5 player error, 100 not found, 101 and 150 not embeddable. */
    public static PlayerError fromCode(String code) {
        switch (code == null ? "" : code) {
            case "2":
                return INVALID_PARAMETER_IN_REQUEST;
            case "5":
                return HTML_5_PLAYER;
            case "100":
                return VIDEO_NOT_FOUND;
            case "101":
            case "150":
                return VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER;
            default:
                return UNKNOWN;
        }
    }
}
