/*
 * Plays one music track at a time and loops it between its local trim in and trim out points.
 * setMusic prepares the track paused at the trim start. startPlayback starts the player and a
 * Timer whose PlayerTickTask posts message 0 to PlayerHandler every 100 ms. The handler reads the
 * position, jumps back to the trim start when needed and reports progress in microseconds to the
 * listeners. pausePlayback and release stop the timer; release also clears the track, listeners
 * and queued messages.
 */
package app.ui.music;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.ad.PlayerSources;
import app.ad.VideoPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import miui.common.log.LogRecorder;

/**
 * 音乐播放相关
 */
public class AudioPlayer {

    /**
     * Created lazily in getInstance and kept after release, which releases only the wrapped
     * player.
     */
    public static AudioPlayer instance;

    /**
     * Handler driving the progress updates
     */
    public final PlayerHandler handler;

    /**
     * Timer and task are set only while playback is ticking; cancelTimer clears both.
     */
    public Timer timer;

    public TimerTask timerTask;

    /**
     * Player
     */
    public VideoPlayer player;

    /**
     * Listeners
     */
    public Set<PlayerListener> listeners;

    /**
     * Current music
     */
    public MusicInfo musicInfo;

    /**
     * Use the remote file URL instead of the local path
     */
    public boolean forceRemote;

    /**
     * Remembered so setMusic can apply it to each newly prepared source; starts at 1.0.
     */
    public float volume;

    /** Whether playback jumps back to the trim start at the trim end (the default). */
    public boolean looping = true;

    public AudioPlayer() {
        AppMethodBeat.i(33155);

        // PlayerHandler holds only a weak reference back, and its messages are dropped once the
        // owner is collected.
        this.handler = new PlayerHandler(this);
        this.player = new VideoPlayer();
        this.volume = 1.0f;
        this.listeners = new HashSet<>();
        this.musicInfo = null;

        AppMethodBeat.o(33155);
    }

    public static synchronized AudioPlayer getInstance() {
        AppMethodBeat.i(33159);
        if (instance == null) {
            instance = new AudioPlayer();
        }

        // init runs on every call, including after release, so each caller passes through
        // player.init with the application context.
        instance.init();
        AudioPlayer r = instance;
        AppMethodBeat.o(33159);
        return r;
    }

    private void init() {
        AppMethodBeat.i(33168);
        player.init(NewsApplication.getAppContext());
        AppMethodBeat.o(33168);
    }

    public void release() {
        AppMethodBeat.i(33172);
        cancelTimer();

        player.stop();
        player.release();

        // Should reset on next call
        musicInfo = null;
        // Resetting forceRemote means the next track uses its local path unless it is an HTTP
        // track.
        forceRemote = false;

        // Dropping queued tick messages stops progress callbacks that were already posted.
        this.handler.removeCallbacksAndMessages(null);
        listeners.clear();
        AppMethodBeat.o(33172);
    }

    public boolean isPlaying() {
        AppMethodBeat.i(33190);
        boolean r = player.isPlaying();
        AppMethodBeat.o(33190);
        return r;
    }

    public void setMusic(MusicInfo mi) {
        AppMethodBeat.i(33183);
        // A null track is ignored and the current one is kept.
        if (mi == null) {
            AppMethodBeat.o(33183);
            return;
        }

        this.musicInfo = mi;
        AppMethodBeat.i(33201);
        cancelTimer();

        if (this.musicInfo == null) {
            player.stop();
            player.release();
        } else {
            try {
                // HTTP tracks and forceRemote use the file URL; all others use the local path.
                String mediaPath = (this.musicInfo.isHttpMusic() || forceRemote)
                        ? this.musicInfo.getFileUrl()
                        : this.musicInfo.getLocalPath();
                if (mediaPath != null) {
                    AppMethodBeat.i(62529);
                    if (player.player != null && !TextUtils.isEmpty(mediaPath)) {
                        MediaSource mediaSource = PlayerSources.createMediaSource(mediaPath);
                        player.player.setMediaSource(mediaSource);
                        player.player.prepare();
                    }
                    AppMethodBeat.o(62529);
                    // Trim points are in microseconds and the player uses milliseconds; for
                    // example a trim in of 2500000 seeks to 2500.
                    player.seekTo(this.musicInfo.getLocalTrimIn() / 1000);
                    if (player.player != null) {
                        player.player.setVolume(this.volume);
                    }
                    // The track is left paused; startPlayback begins playback.
                    player.pause();
                }
            } catch (Exception e) {
                LogRecorder.e(Log.ERROR, "AudioPlayer", "setDataSource & prepareAsync", e);
            }
        }

        AppMethodBeat.o(33201);
        AppMethodBeat.o(33183);
    }

    public void setVolume(float v) {
        AppMethodBeat.i(33164);
        this.volume = v;
        SimpleExoPlayer internalPlayer = player.player;
        if (internalPlayer != null) {
            internalPlayer.setVolume(v);
        }

        AppMethodBeat.o(33164);
    }

    public void startPlayback() {
        AppMethodBeat.i(33175);
        // Any running timer is stopped first, so at most one tick task runs.
        cancelTimer();

        // Without a track nothing starts and listeners are not notified.
        if (this.musicInfo == null) {
            AppMethodBeat.o(33175);
            return;
        }

        try {
            AppMethodBeat.i(62505);
            SimpleExoPlayer internalPlayer = player.player;
            if (internalPlayer != null) {
                internalPlayer.setPlayWhenReady(true);
            }
            AppMethodBeat.o(62505);
            AppMethodBeat.i(33204);
            if (timer != null) {
                cancelTimer();
            }
            timer = new Timer("\u200bcom.alnevia.video.upload.effects.music.AudioPlayer");
            timerTask = new PlayerTickTask(this);
            // The first tick fires at once, then every 100 ms. Ticks only post a message, so the
            // work runs on the looper of the thread that built this player.
            timer.schedule(timerTask, 0L, 100L);
            AppMethodBeat.o(33204);
        } catch (Exception e) {
            // A failure is only logged; listeners still receive onPlayStart.
            LogRecorder.e(Log.ERROR, "AudioPlayer", "startPlay", e);
        }

        for (PlayerListener l : listeners) {
            l.onPlayStart();
        }
        AppMethodBeat.o(33175);
    }

    /**
     * Cancels the task and timer and drops both references; with neither set it does nothing.
     */
    public final void cancelTimer() {
        AppMethodBeat.i(33208);
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        AppMethodBeat.o(33208);
    }

    public void pausePlayback() {
        AppMethodBeat.i(33179);
        // Listeners receive onPlayPaused even if nothing was playing.
        player.pause();
        cancelTimer();

        for (PlayerListener l : listeners) {
            l.onPlayPaused();
        }
        AppMethodBeat.o(33179);
    }

    public interface PlayerListener {
        void onPlayStart();

        void onPlayPaused();

        /**
         * @param progress in microseconds
         */
        void onProgress(long progress);
    }

    /**
     * Handles tick messages on the looper of the thread that created the owning AudioPlayer, and
     * keeps the near-end flag between ticks.
     */
    public static class PlayerHandler extends Handler {
        public WeakReference<AudioPlayer> ownerRef;

        /**
         * Set once playback passes 95% of the duration while the trim end lies near the duration
         */
        public boolean nearEndReached = false;

        public PlayerHandler(AudioPlayer owner) {
            AppMethodBeat.i(33131);
            ownerRef = new WeakReference<>(owner);
            AppMethodBeat.o(33131);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(33139);
            AudioPlayer p = ownerRef.get();
            // Ticks after release, or for a collected owner, are ignored.
            if (p == null || p.musicInfo == null) {
                AppMethodBeat.o(33139);
                return;
            }

            // Only what 0, the message PlayerTickTask posts, is handled.
            if (msg.what == 0) {
                if (!p.isPlaying()) {
                    AppMethodBeat.o(33139);
                    return;
                }

                AppMethodBeat.i(33197);
                long current = p.player.getCurrentPosition();
                AppMethodBeat.o(33197);

                long max = p.player.getDuration();
                // Trim out is converted from microseconds to milliseconds to match the position.
                long out = p.musicInfo.getLocalTrimOut() / 1000;
                boolean nearStart = false;
                if (max != 0) {
                    // With a duration of 60000 ms and a trim out of 59900 ms, reaching 57000 ms
                    // sets the flag, since 0.95 of 60000 is 57000 and the gap of 100 is under 200.
                    if (current >= max * 0.95 && Math.abs(max - out) < 200) {
                        nearEndReached = true;
                    }
                    if (current < max * 0.05) {
                        nearStart = true;
                    }
                }

                // Loops when the position passes trim out, or when the player has wrapped into its
                // first 5% after the near-end flag was set (below 3000 of 60000), or at the
                // duration for a remote track. The && binds before ||, so forceRemote only guards
                // the last check; startPlayback restarts the timer.
                if (p.looping && (current >= out || (nearStart && nearEndReached) || p.forceRemote && current >= max)) {
                    nearEndReached = false;
                    p.player.seekTo(p.musicInfo.getLocalTrimIn() / 1000);
                    p.startPlayback();
                }
                // 通知监听者播放进度
                AppMethodBeat.i(33232);
                AppMethodBeat.i(33211);
                for (PlayerListener l : p.listeners) {
                    // The millisecond position times 1000 gives the microseconds PlayerListener
                    // expects; progress is reported even on a tick that loops.
                    l.onProgress(current * 1000);
                }
                AppMethodBeat.o(33211);
                AppMethodBeat.o(33232);
            }
            AppMethodBeat.o(33139);
        }
    }
}
