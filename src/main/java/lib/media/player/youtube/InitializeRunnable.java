/*
 * Prepares a WebView-based YouTube player when run: it sets up the WebView, registers a controller
 * as the JavaScript bridge, loads an inline page that builds the iframe player, and then calls the
 * listener at once. After that, playback events flow from the page to the bridge. Commands such as
 * loading, muting or seeking go into the page as javascript: calls to its functions.
 */
package lib.media.player.youtube;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.minezo.player.youtube.WebViewYouTubePlayer;
import com.minezo.player.youtube.YouTubePlayerViewInternal;

import app.media.core.youtube.player.YouTubePlayerController;
import lib.media.player.youtube.listener.InitListener;

/**
 * Sets up the embedded player: the WebView gets JavaScript, the bridge the page reports through,
 * and the page that loads YouTube's iframe player. The listener is told at once; the player is
 * ready for a video when its listeners get onReady.
 */
public final class InitializeRunnable implements Runnable {
    /**
     * The page reports to the app only as string arguments to bridge methods. State and error
     * codes use the iframe API's numbers. While the state is 1 (playing), it sends the duration
     * once and then the current time every 200 ms; any other state stops that timer. loadVideo,
     * playVideo, pauseVideo, mute, unMute and seekTo are the functions that javascript: calls can
     * reach.
     */
    static final String PLAYER_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>body{margin:0;background:#000;overflow:hidden}#player{position:absolute;width:100%;height:100%}</style>"
            + "</head><body><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script>"
            + "<script>"
            + "var player;var timer;"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{height:'100%',width:'100%',"
            + "playerVars:{autoplay:0,controls:0,playsinline:1,rel:0,modestbranding:1,fs:0},"
            + "events:{onReady:function(){YouTubePlayerBridge.sendReady();},"
            + "onStateChange:function(e){YouTubePlayerBridge.sendStateChange(String(e.data));"
            + "if(e.data==1){startTimer();}else{clearInterval(timer);}},"
            + "onError:function(e){YouTubePlayerBridge.sendError(String(e.data));}}});}"
            + "function startTimer(){clearInterval(timer);YouTubePlayerBridge.sendVideoDuration(String(player.getDuration()));"
            + "timer=setInterval(function(){YouTubePlayerBridge.sendVideoCurrentTime(String(player.getCurrentTime()));},200);}"
            + "function loadVideo(id,start){player.loadVideoById(id,start);YouTubePlayerBridge.sendVideoId(id);}"
            + "function playVideo(){player.playVideo();}"
            + "function pauseVideo(){player.pauseVideo();}"
            + "function mute(){player.mute();}"
            + "function unMute(){player.unMute();}"
            + "function seekTo(s){player.seekTo(s,true);}"
            + "</script></body></html>";

    public final YouTubePlayerViewInternal playerView;
    public final InitListener listener;

    public InitializeRunnable(YouTubePlayerViewInternal playerView, InitListener listener) {
        this.playerView = playerView;
        this.listener = listener;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void run() {
        WebViewYouTubePlayer player = playerView.youtubePlayer;
        WebSettings settings = player.getSettings();
        // Without JavaScript, neither the iframe API nor the bridge calls would run.
        settings.setJavaScriptEnabled(true);
        // Lets script calls such as loadVideo start playback without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        player.setBackgroundColor(Color.BLACK);
        player.setWebChromeClient(new WebChromeClient());
        // The controller is stored on the player and also registered as the bridge. The page calls
        // it as YouTubePlayerBridge, so the registered name must match for any event to arrive.
        YouTubePlayerController bridge = new YouTubePlayerController(player, null);
        player.controller = bridge;
        player.addJavascriptInterface(bridge, YouTubePlayerController.BRIDGE_NAME);
        // The YouTube base URL gives the inline page a youtube.com origin instead of a blank one.
        player.loadDataWithBaseURL("https://www.youtube.com", PLAYER_PAGE, "text/html", "utf-8", null);
        // The listener is called as soon as loading starts, not when the page is ready. Until
        // onReady, the page's player variable is unset, so commands have nothing to act on.
        listener.onInit(player);
    }
}
