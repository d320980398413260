/*
 * Builds a title bar, a mute switch and a seek bar into rootView and keeps them in step with the
 * player's callbacks. Duration and current-second callbacks set the range and position of both
 * bars in whole seconds, and state changes reach the controller listener. User actions go back to
 * the player as javascript: URLs that run mute(), unMute() or seekTo() in its page.
 * seekBarTouching is shared between the seek bar's touch callbacks and onCurrentSecond, so
 * playback updates do not fight a drag in progress.
 */
package com.minezo.player.youtube.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.minezo.player.youtube.WebViewYouTubePlayer;

import app.media.core.youtube.player.PlayerControllerListener;
import app.media.core.youtube.player.YouTubePlayerListener;
import app.media.core.youtube.ui.PlayerUIController;
import lib.media.player.youtube.PlayerState;

/**
 * The controls over the embedded YouTube player: the title at the top, a mute switch, and a seek
 * bar that follows playback and seeks when dragged. The thin progress bar below the player
 * follows playback too.
 */
public class DefaultPlayerUIController implements PlayerUIController, YouTubePlayerListener,
        SeekBar.OnSeekBarChangeListener {
    public final FrameLayout rootView;
    public final WebViewYouTubePlayer player;
    public final ProgressBar progressBar;
    public final TextView videoTitleView;
    public final ImageView volumeControlView;
    public final SeekBar seekBar;
    public PlayerControllerListener playerControllerListener;
    /** While the user drags the seek bar, playback does not move it. */
    public boolean seekBarTouching;
    public boolean muted;

    public DefaultPlayerUIController(FrameLayout rootView, WebViewYouTubePlayer player, ProgressBar progressBar) {
        this.rootView = rootView;
        this.player = player;
        this.progressBar = progressBar;
        // 12 dp in pixels; at a density of 2.0 this is 24 px on each side.
        int padding = (int) (12 * rootView.getResources().getDisplayMetrics().density);

        videoTitleView = new TextView(rootView.getContext());
        videoTitleView.setTextColor(Color.WHITE);
        videoTitleView.setMaxLines(1);
        videoTitleView.setPadding(padding, padding, padding, padding);
        rootView.addView(videoTitleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        volumeControlView = new ImageView(rootView.getContext());
        volumeControlView.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        volumeControlView.setPadding(padding, padding, padding, padding);
        volumeControlView.setOnClickListener(v -> setMuted(!muted));
        // Added after the title, so the FrameLayout draws it over the title's right end.
        rootView.addView(volumeControlView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        seekBar = new SeekBar(rootView.getContext());
        seekBar.setOnSeekBarChangeListener(this);
        rootView.addView(seekBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setVideoTitle(String title) {
        videoTitleView.setText(title);
        // A null or empty title hides the bar, so it takes no room over the video.
        videoTitleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setMuted(boolean mute) {
        muted = mute;
        volumeControlView.setImageResource(mute ? android.R.drawable.ic_lock_silent_mode
                : android.R.drawable.ic_lock_silent_mode_off);
        // The muted field and the icon change at once; the page acts on the call after the WebView
        // runs it.
        player.loadUrl(mute ? "javascript:mute()" : "javascript:unMute()");
    }

    @Override
    public void onStateChange(PlayerState state) {
        boolean playing = state == PlayerState.PLAYING;
        // Only PLAYING, PAUSED and ENDED reach the listener, with ENDED reported as not playing;
        // buffering and other states leave its play state as it was.
        if (playerControllerListener != null && (playing || state == PlayerState.PAUSED || state == PlayerState.ENDED)) {
            playerControllerListener.setPlaying(playing);
        }
        if (state == PlayerState.ENDED) {
            // The last onCurrentSecond may fall short of the end: 59.7 s of a 60 s video leaves
            // the bars at 59, so both are set to their maximum.
            seekBar.setProgress(seekBar.getMax());
            progressBar.setProgress(progressBar.getMax());
        }
    }

    @Override
    public void onVideoDuration(float duration) {
        // Truncated to whole seconds, e.g. 125.9 becomes 125; onCurrentSecond truncates the same
        // way, so positions stay within the range.
        int max = (int) duration;
        seekBar.setMax(max);
        progressBar.setMax(max);
    }

    @Override
    public void onCurrentSecond(float second) {
        progressBar.setProgress((int) second);
        if (!seekBarTouching) {
            // Skipped during a drag so the thumb stays under the finger; the thin bar keeps
            // following playback.
            seekBar.setProgress((int) second);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        seekBarTouching = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        seekBarTouching = false;
        // Progress is in whole seconds because the maximum came from the duration, so a release at
        // 42 sends seekTo(42).
        player.loadUrl("javascript:seekTo(" + bar.getProgress() + ")");
    }
}
