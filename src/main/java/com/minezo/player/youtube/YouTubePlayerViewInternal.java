/*
 * A FrameLayout holding the YouTube WebView player and a thin progress bar along its bottom edge,
 * both wired to a DefaultPlayerUIController built in the constructor. It observes a lifecycle:
 * onStop pauses playback and onDestroy detaches and destroys the WebView. The title and
 * controller-listener setters go through that controller.
 */
package com.minezo.player.youtube;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.android.R;
import com.minezo.player.FullScreenController;
import com.minezo.player.youtube.ui.DefaultPlayerUIController;

import app.media.core.youtube.BlacklistHelper;
import app.media.core.youtube.player.PlayerControllerListener;
import app.media.core.youtube.ui.PlayerUIController;

/**
 * 视频播放零件，包含WebView成分。
 * 具有生命周期：onStop暂停，退出onDestroy回收
 */

public class YouTubePlayerViewInternal extends FrameLayout implements DefaultLifecycleObserver {

    public final WebViewYouTubePlayer youtubePlayer;
    @Nullable
    public DefaultPlayerUIController playerUIController;

    public final ProgressBar progressBar;

    @Nullable
    public Runnable pendingTask;

    public YouTubePlayerViewInternal(Context context) {
        this(context, null);
    }

    public YouTubePlayerViewInternal(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public YouTubePlayerViewInternal(@NonNull Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        AppMethodBeat.i(62403);
        // The context is cast to Activity, so building this view with any other kind of Context
        // throws ClassCastException.
        Activity activity = (Activity) context;

        youtubePlayer = new WebViewYouTubePlayer(context);
        addView(youtubePlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(false); // 取消状态动画
        progressBar.setProgressDrawable(AppCompatResources.getDrawable(context, R.drawable.player_progress)); // 自定义进度条样式
        // The bar is added after the player, so it is drawn over the WebView at full width, with
        // the fixed bottom height from resources.
        FrameLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.video_mini_progress_bar_height),
                Gravity.BOTTOM);
        addView(progressBar, lp);

        // The controller receives this layout, the player and the bar, and its volume view is
        // hidden straight after creation.
        DefaultPlayerUIController controller = new DefaultPlayerUIController(this, youtubePlayer, progressBar);
        playerUIController = controller;
        AppMethodBeat.i(62420);
        controller.volumeControlView.setVisibility(View.GONE);
        AppMethodBeat.o(62420);

        AppMethodBeat.i(62456);
        if (playerUIController != null) {
            // The controller is registered as a player listener before the BlacklistHelper, which
            // is built with this view.
            youtubePlayer.addListener(playerUIController);
        }
        youtubePlayer.addListener(new BlacklistHelper(this));
        AppMethodBeat.o(62456);
        AppMethodBeat.o(62403);
    }

    public void setPlayerControllerListener(PlayerControllerListener listener) {
        AppMethodBeat.i(62461);
        // When there is no controller, the listener is dropped silently.
        if (playerUIController != null){
            playerUIController.playerControllerListener = listener;
        }
        AppMethodBeat.o(62461);
    }

    /**
     * 获取YouTubePlayerView 的播放控制器.
     * @return YouTubePlayerView的播放控制器，不能为NULL
     */
    @NonNull
    public PlayerUIController getPlayerUIController() {
        // Unlike setPlayerControllerListener, this method treats a null controller as an error and
        // throws RuntimeException.
        AppMethodBeat.i(62426);
        DefaultPlayerUIController controller = playerUIController;
        if (controller == null) {
            AppMethodBeat.o(62426);
            throw new RuntimeException("You have inflated a custom player UI. "
                    + "You must manage it with your own controller.");
        }
        AppMethodBeat.o(62426);
        return controller;
    }

    public void setVideoTitle(String videoTitle) {
        AppMethodBeat.i(62430);
        // The cast matches because getPlayerUIController returns the DefaultPlayerUIController
        // field itself; a null controller throws before setText is reached.
        DefaultPlayerUIController controller = (DefaultPlayerUIController) getPlayerUIController();
        AppMethodBeat.i(62416);
        controller.videoTitleView.setText(videoTitle);
        AppMethodBeat.o(62416);
        AppMethodBeat.o(62430);
    }

    public void setPlayerFullScreenController(FullScreenController controller) {
        AppMethodBeat.i(62405);
        AppMethodBeat.o(62405);
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The WebView is removed from this layout and cleared of child views before destroy, which
        // also empties its listeners and pending play and pause posts.
        AppMethodBeat.i(62414);
        AppMethodBeat.i(62419);
        removeView(youtubePlayer);
        youtubePlayer.removeAllViews();
        youtubePlayer.destroy();
        AppMethodBeat.o(62419);
        AppMethodBeat.o(62414);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // The pause is posted to the main thread, so it takes effect on a later turn of the
        // message loop, not before onStop returns.
        AppMethodBeat.i(62424);
        youtubePlayer.pauseVideo2();
        AppMethodBeat.o(62424);
    }
}
