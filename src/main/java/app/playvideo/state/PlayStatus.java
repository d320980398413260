package app.playvideo.state;

/** Status of the player shown by the play page: preparing, buffering, playing or failed. */
public enum PlayStatus {
    PREPARE,
    BUFFERING,
    PLAY,
    PLAY_FAIL
}
