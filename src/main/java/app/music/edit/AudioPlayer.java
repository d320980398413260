/*
 * Process-wide music player that plays the trimmed part of a MusicInfo in a loop and reports
 * progress to listeners. setMusic prepares the source, seeks to the trim-in point and leaves it
 * paused. start begins playback and a Timer that posts message 0 to ProgressHandler every 100 ms.
 * The handler reads the position, seeks back to trim-in when playback passes trim-out or the
 * stream end, and forwards the position. Player positions use one unit; trim points and listener
 * positions use 1000 times that unit. release stops playback and drops listeners, but the
 * singleton stays usable.
 */
package app.music.edit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.music.MusicInfo;

import ad.media.VideoPlayer;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import miui.common.log.LogRecorder;

public class AudioPlayer {
    public VideoPlayer player;
    /**
     * Passed to player.setVolume in setSpeed and again whenever setMusic prepares a source.
     */
    public float speed;
    public MusicInfo music;
    /**
     * A set, so adding the same listener twice has no effect; start, pause and each progress tick
     * notify it.
     */
    public Set<PlayerListener> listeners;
    public TimerTask timerTask;
    public Timer timer;
    /**
     * When true, setMusic reads getFileUrl even for non-HTTP music, and the handler also loops
     * when playback reaches the stream end.
     */
    public boolean fileUrlMode;

    public static AudioPlayer instance;
    /**
     * Created in the constructor with the default Handler constructor, so messages run on the
     * looper of the thread that first called getInstance.
     */
    public final AudioPlayer.ProgressHandler handler;

    public static synchronized AudioPlayer getInstance() {
        AppMethodBeat.i(23104);
        if (instance == null) {
            instance = new AudioPlayer();
        }

        // Runs on every getInstance call, not only the first, so player.initialize is called each
        // time.
        instance.init();
        AudioPlayer audioPlayer = instance;
        AppMethodBeat.o(23104);
        return audioPlayer;
    }

    public AudioPlayer() {
        AppMethodBeat.i(23101);
        handler = new ProgressHandler(this);
        player = new VideoPlayer();
        speed = 1.0f;
        listeners = new HashSet();
        music = null;

        AppMethodBeat.o(23101);
    }

    private void init() {
        AppMethodBeat.i(23115);
        player.initialize(NewsApplication.getAppContext());

        AppMethodBeat.o(23115);
    }

    /**
     * Listeners are cleared, so callers must add them again after a later setMusic.
     */
    public void release() {
        AppMethodBeat.i(23120);
        stopTimer();
        player.mute();
        player.stop();
        music = null;
        fileUrlMode = false;
        // Drops progress messages already queued so no tick runs after release.
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        AppMethodBeat.o(23120);
    }

    public boolean isPlaying() {
        AppMethodBeat.i(23136);
        boolean playing = player.isPlaying();
        AppMethodBeat.o(23136);
        return playing;
    }

    public void setMusic(MusicInfo music) {
        AppMethodBeat.i(23131);
        // A null argument is ignored and keeps the current music.
        if (music == null) {
            AppMethodBeat.o(23131);
        } else {
            this.music = music;
            AppMethodBeat.i(23143);
            stopTimer();
            if (this.music == null) {
                player.mute();
                player.stop();
            } else {
                try {
                    String dataSource = null;
                    // HTTP music or fileUrlMode reads the remote URL; otherwise the local path is
                    // used, and a null source skips preparation.
                    if (this.music.isHttpMusic() || fileUrlMode) {
                        dataSource = this.music.getFileUrl();
                    } else {
                        dataSource = this.music.getLocalPath();
                    }
                    if (dataSource != null) {
                        player.player.setMediaSource(app.ad.PlayerSources.createMediaSource(dataSource));
                        player.player.prepare();
                        // Trim values are divided by 1000 into the player's unit: a trim-in of
                        // 5,000,000 seeks to 5000.
                        player.seekTo(this.music.getLocalTrimIn() / 1000l);
                        player.setVolume(speed);
                        // Leaves the track prepared but paused at trim-in; start must be called to
                        // hear it.
                        player.pause();
                    }
                } catch (Exception e) {
                    LogRecorder.e(Log.ERROR, "AudioPlayer", "setDataSource & prepareAsync", e);
                }
            }

            AppMethodBeat.o(23143);
            AppMethodBeat.o(23131);
        }
    }

    public void setSpeed(float speed) {
        AppMethodBeat.i(23110);
        this.speed = speed;
        player.setVolume(speed);
        AppMethodBeat.o(23110);
    }

    /**
     * Stops any running timer first, so only one timer ticks. With no music it does nothing and
     * notifies no one. Listeners get onPlayStart even if starting throws.
     */
    public void start() {
        AppMethodBeat.i(23125);
        stopTimer();
        if (music == null) {
            AppMethodBeat.o(23125);
            return;
        }
        try {
            // Playback begins through the wrapped player's play-when-ready flag.
            player.player.setPlayWhenReady(true);
            startTimer();
        } catch (Exception e) {
            LogRecorder.e(Log.ERROR, "AudioPlayer", "startPlay", e);
        }
        for (PlayerListener listener : listeners) {
            listener.onPlayStart();
        }

        AppMethodBeat.o(23125);
    }

    private void startTimer() {
        AppMethodBeat.i(23148);
        if (timer != null) {
            stopTimer();
        }
        timer = new java.util.Timer("\u200bcom.alnevia.video.upload.effects.music.AudioPlayer");
        timerTask = new ProgressTimerTask(this);
        // No initial delay, then a fixed 100 ms delay between ticks.
        timer.schedule(timerTask, 0, 100);
        AppMethodBeat.o(23148);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so both references are nulled and startTimer
     * builds a fresh one.
     */
    public final void stopTimer() {
        AppMethodBeat.i(23151);
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        AppMethodBeat.o(23151);
    }

    /**
     * Notifies listeners on every call, even when nothing was playing.
     */
    public void pause() {
        AppMethodBeat.i(23128);
        player.pause();
        stopTimer();

        for (PlayerListener listener : listeners) {
            listener.onPlayPause();
        }

        AppMethodBeat.o(23128);
    }

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public void removeListner(PlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * The position is in the trim unit (1000 times the player's), as in setMusic.
     */
    public void seek(long position) {
        player.seekTo(position / 1000L);
    }

    public interface PlayerListener {
        void onPlayStart();

        void onPlayPause();

        void onPlayProgress(long pos);
    }

    public static class ProgressHandler extends Handler {
        /**
         * Set when the stream end is near and the stream length is close to trim-out; paired with
         * isleftSmall to detect that playback has wrapped to the start.
         */
        public boolean finished;
        public WeakReference<AudioPlayer> ownerRef;

        public ProgressHandler(AudioPlayer parentWindow) {
            AppMethodBeat.i(23079);
            finished = false;
            ownerRef = new WeakReference<AudioPlayer>(parentWindow);
            AppMethodBeat.o(23079);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(23085);
            // A weak reference, so queued messages do not keep the player reachable.
            AudioPlayer window = ownerRef.get();
            if (window != null) {
                if (window.music == null) {
                    AppMethodBeat.o(23085);
                    return;
                }

                if (msg.what == 0) {
                    // Ticks while paused are dropped without a progress callback.
                    if (!window.isPlaying()) {
                        AppMethodBeat.o(23085);
                        return;
                    }
                    long pos = window.player.getPosition();
                    long durUs = window.player.getDuration();
                    // Trim-out converted to the player's unit for comparison with pos and durUs.
                    long destDur = window.music.getLocalTrimOut() / 1000l;
                    boolean isleftSmall = false;
                    if (durUs != 0) {
                        // With durUs 30000 and destDur 29900 the gap is 100, under 200; pos 28600
                        // passes 95% (28500), so finished is set. isleftSmall later holds while
                        // pos is below 1500.
                        if (pos >= durUs * 0.95 && (Math.abs(durUs - destDur) < 200)) {
                            finished = true;
                        }
                        isleftSmall = (pos < durUs * 0.05);
                    }

                    // 播放到裁剪结束点或已回到开头时，从裁剪起点重新播放
                    if (pos >= destDur || (isleftSmall && finished) || (window.fileUrlMode && durUs != 0 && pos >= durUs)) {
                        finished = false;
                        window.player.seekTo(window.music.getLocalTrimIn() / 1000l);
                        // Calling start again restarts the timer and sends onPlayStart to every
                        // listener on each loop.
                        window.start();
                    }

                    for (PlayerListener listener : window.listeners) {
                        // Converts back to the trim unit: pos 2500 is reported as 2,500,000.
                        listener.onPlayProgress(pos * 1000L);
                    }
                }
            }

            AppMethodBeat.o(23085);
        }
    }
}
