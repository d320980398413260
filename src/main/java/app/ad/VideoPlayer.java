/*
 * Wraps a SimpleExoPlayer that is either the process-wide SharedPlayer instance or a private one
 * built by createExoPlayer. init claims the shared player and marks it in use when no other
 * wrapper holds it; otherwise it builds a private player. usingSharedPlayer records which case
 * applies, and releasePlayer follows it to either hand the shared player back or release the
 * private one. Read accessors return 0 or false while no player is attached, and the static fields
 * are shared by all instances.
 */
package app.ad;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.media.codec.ProxyRendererFactory;
import app.media.CodecUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.util.Objects;

public class VideoPlayer {
    public SimpleExoPlayer player;

    /**
     * True only while this wrapper holds the shared player; it picks the release path.
     */
    public boolean usingSharedPlayer = false;

    public static String mediaTag;
    public static int bufferingCount = 0;
    public static int errorCount = 0;

    public void init(Context context) {
        AppMethodBeat.i(62497);
        // A second init on the same wrapper keeps the existing player.
        if (player != null) {
            AppMethodBeat.o(62497);
            return;
        }
        SharedPlayer shared = SharedPlayer.getInstance();
        if (shared.inUse) {
            usingSharedPlayer = false;
            player = createExoPlayer(context);
        } else {
            // The shared player is kept after release(false), so it is built with the application
            // context rather than the caller's.
            Context applicationContext = context.getApplicationContext();
            AppMethodBeat.i(61898);
            shared.inUse = true;
            if (shared.player == null) {
                shared.createPlayer(applicationContext);
            }
            SimpleExoPlayer sharedPlayer = shared.player;
            AppMethodBeat.o(61898);
            player = sharedPlayer;
            usingSharedPlayer = true;
        }
        // Resets speed to normal on both paths, since a reused shared player may keep an earlier
        // speed.
        setPlaybackSpeed(1.0f);
        AppMethodBeat.o(62497);
    }

    public void release() {
        AppMethodBeat.i(62501);
        // Keeps the shared player alive for the next wrapper and only marks it free.
        releasePlayer(false);
        AppMethodBeat.o(62501);
    }

    public void releasePlayer(boolean releaseShared) {
        AppMethodBeat.i(62502);
        // For the shared player, releaseShared true also releases and clears it, so the next init
        // that claims it builds a new one.
        if (usingSharedPlayer) {
            SharedPlayer shared = SharedPlayer.getInstance();
            AppMethodBeat.i(61902);
            shared.inUse = false;
            if (releaseShared) {
                shared.player.release();
                shared.player = null;
            }
            AppMethodBeat.o(61902);
            player = null;
            usingSharedPlayer = false;
            AppMethodBeat.o(62502);
            return;
        }
        // A private player is released whatever releaseShared says.
        if (player != null) {
            player.release();
            player = null;
        }
        AppMethodBeat.o(62502);
    }

    public void pause() {
        AppMethodBeat.i(62506);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        AppMethodBeat.o(62506);
    }

    public void stop() {
        AppMethodBeat.i(62508);
        if (player != null) {
            // Passing false keeps the current media and position rather than resetting them.
            player.stop(false);
        }
        AppMethodBeat.o(62508);
    }

    public void seekTo(long time) {
        AppMethodBeat.i(62509);
        // Accepts only non-negative times within the duration, or any non-negative time while the
        // duration is unknown and negative; with a 10000 ms duration, 12000 is ignored and 10000
        // seeks to the end.
        if (player != null && (player.getDuration() < 0 || time <= player.getDuration()) && time >= 0) {
            player.seekTo(player.getCurrentWindowIndex(), time);
        }
        AppMethodBeat.o(62509);
    }

    public void setPlaybackSpeed(float speed) {
        AppMethodBeat.i(62514);
        if (player != null) {
            PlaybackParameters parameters = new PlaybackParameters(speed, 1f);
            player.setPlaybackParameters(parameters);
        }
        AppMethodBeat.o(62514);
    }

    public boolean isPlaying() {
        AppMethodBeat.i(62512);
        boolean isPlaying = player != null && player.isPlaying();
        AppMethodBeat.o(62512);
        return isPlaying;
    }

    public long getCurrentPosition() {
        AppMethodBeat.i(62528);
        long position = player == null ? 0 : (player.getCurrentPosition());
        AppMethodBeat.o(62528);
        return position;
    }

    public long getDuration() {
        long duration;
        AppMethodBeat.i(62518);
        // Unknown (negative) and zero durations both report 0.
        if (player == null || (duration = player.getDuration()) <= 0) {
            AppMethodBeat.o(62518);
            return 0;
        }
        AppMethodBeat.o(62518);
        return duration;
    }

    public int getVideoWidth() {
        AppMethodBeat.i(62521);
        // Returns 0 until the player knows a video format.
        if (player == null || player.getVideoFormat() == null) {
            AppMethodBeat.o(62521);
            return 0;
        }
        int width = player.getVideoFormat().width;
        AppMethodBeat.o(62521);
        return width;
    }

    public int getVideoHeight() {
        AppMethodBeat.i(62524);
        if (player == null || player.getVideoFormat() == null) {
            AppMethodBeat.o(62524);
            return 0;
        }
        int height = player.getVideoFormat().height;
        AppMethodBeat.o(62524);
        return height;
    }

    public static SimpleExoPlayer createExoPlayer(Context context) {
        AppMethodBeat.i(62531);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, new AdaptiveTrackSelection.Factory());
        // These checks compare constants, so each passes; they restate the order the buffer values
        // below keep: both playback thresholds at most the 50 s minimum buffer, and the maximum at
        // least the minimum.
        Assertions.checkState(true);
        Assertions.checkArgument(1000 >= 0, "bufferForPlaybackMs cannot be less than 0");
        Assertions.checkArgument(2000 >= 0, "bufferForPlaybackAfterRebufferMs cannot be less than 0");
        Assertions.checkArgument(50000 >= 1000, "minBufferMs cannot be less than bufferForPlaybackMs");
        Assertions.checkArgument(50000 >= 2000, "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs");
        Assertions.checkArgument(50000 >= 50000, "maxBufferMs cannot be less than minBufferMs");
        Assertions.checkState(true);
        // Buffers between 50 s and 50 s, starts playback after 1 s, resumes after a rebuffer at 2
        // s, allocates in 64 KiB blocks and keeps no back buffer.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 64 * 1024))
                .setBufferDurationsMs(50 * 1000,
                50 * 1000,
                1000,
                2000)
                .setTargetBufferBytes(-1)
                .setPrioritizeTimeOverSizeThresholds(false)
                .setBackBuffer(0,
                false)
        .build();
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context, new ProxyRendererFactory(context), new DefaultExtractorsFactory());
        // Sharing PlayerSources' meter means the bitrate measured on the HTTP sources drives this
        // player's adaptive track selection.
        builder.setBandwidthMeter(PlayerSources.loadControl);
        builder.setLoadControl(loadControl);
        builder.setTrackSelector(trackSelector);
        SimpleExoPlayer player = builder.build();
        // REPEAT_MODE_ALL restarts the media when it ends instead of stopping.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        // register the shared session with the player
        PriorityTaskManager session = PlayerSources.playbackSession;
        // The player adds itself to the session (priority 0) while loading, and swaps sessions
        // only when a different one is passed.
        player.setPriorityTaskManager(session);
        AppMethodBeat.o(62531);
        return player;
    }

    public static String getMediaTag() {
        AppMethodBeat.i(62540);
        // Maps the static mediaTag through CodecUtils rather than returning it directly.
        String codecType = CodecUtils.INSTANCE.getCodecType(mediaTag);
        AppMethodBeat.o(62540);
        return codecType;
    }
}
