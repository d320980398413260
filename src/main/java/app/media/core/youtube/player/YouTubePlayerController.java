/*
 * Exposed to the player's web page under BRIDGE_NAME, so the page can call in for ready, state,
 * error, video id, current time and duration. WebView runs these calls on a background thread, and
 * each one is posted to the main looper, where it is passed to every listener the player holds at
 * that moment.
 */
package app.media.core.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.media.core.youtube.YouTubePlayer;
import lib.media.player.youtube.PlayerError;
import lib.media.player.youtube.PlayerState;

/**
 * The bridge that the player page calls ("YouTubePlayerBridge"): each call is handed to the
 * player's listeners on the main thread.
 */
public final class YouTubePlayerController {
    public static final String BRIDGE_NAME = "YouTubePlayerBridge";

    private final YouTubePlayer player;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable onReady;

    /** @param onReady run once, on the main thread, when the page is ready */
    public YouTubePlayerController(YouTubePlayer player, Runnable onReady) {
        this.player = player;
        this.onReady = onReady;
    }

    @JavascriptInterface
    public void sendReady() {
        // onReady runs before the listeners get onReady, so whatever it sets up is already in
        // place for them.
        mainHandler.post(() -> {
            if (onReady != null) {
                onReady.run();
            }
            // getListeners() is read when the posted task runs, not when the page calls, so a
            // listener added in between is still told.
            for (YouTubePlayerListener listener : player.getListeners()) {
                listener.onReady();
            }
        });
    }

    @JavascriptInterface
    public void sendStateChange(String code) {
        // The code becomes a PlayerState on the bridge thread; only the delivery to listeners
        // waits for the main thread.
        PlayerState state = PlayerState.fromCode(code);
        mainHandler.post(() -> {
            for (YouTubePlayerListener listener : player.getListeners()) {
                listener.onStateChange(state);
            }
        });
    }

    @JavascriptInterface
    public void sendError(String code) {
        PlayerError error = PlayerError.fromCode(code);
        mainHandler.post(() -> {
            for (YouTubePlayerListener listener : player.getListeners()) {
                listener.onError(error);
            }
        });
    }

    @JavascriptInterface
    public void sendVideoId(String videoId) {
        mainHandler.post(() -> {
            for (YouTubePlayerListener listener : player.getListeners()) {
                listener.onVideoLoaded(videoId);
            }
        });
    }

    @JavascriptInterface
    public void sendVideoCurrentTime(String seconds) {
        // Parsing happens before posting. For example, "12.5" gives 12.5f, while "abc" or null
        // gives 0f.
        float value = parse(seconds);
        mainHandler.post(() -> {
            for (YouTubePlayerListener listener : player.getListeners()) {
                listener.onCurrentSecond(value);
            }
        });
    }

    @JavascriptInterface
    public void sendVideoDuration(String seconds) {
        float value = parse(seconds);
        mainHandler.post(() -> {
            for (YouTubePlayerListener listener : player.getListeners()) {
                listener.onVideoDuration(value);
            }
        });
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }
}
