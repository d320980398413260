package ad.media;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

import app.media.renderer.CustomRenderersFactory;
import com.google.android.exoplayer2.Player;

/**
 * The player is either borrowed from AdCacheManager (usingSharedPlayer) or built here, and release
 * follows the matching branch.
 */
public class VideoPlayer {
    public static int pendingSeekWindow;
    public static int pendingSeekPosition;
    public static String currentUrl;

    public SimpleExoPlayer player;

    public boolean usingSharedPlayer = false;
    /**
     * The size of the last video that started playing, kept for pages that lay out before their
     * own player knows it.
     */
    public static int videoWidth;
    public static int videoHeight;

    // Builds a standalone player with its own load control.
    public static SimpleExoPlayer createPlayer(Context context) {
        AppMethodBeat.i(60034);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(
                context, new AdaptiveTrackSelection.Factory());


        //loadControl
        Assertions.checkState(true);

        int maxBufferMs = 50000;
        int bufferForPlaybackMs = 1000;
        int bufferForPlaybackAfterRebufferMs = 2000;

        // min equals max, and the constructor below gets maxBufferMs for both, so both are 50000
        // ms.
        int minBufferMs= maxBufferMs ;
        Assertions.checkArgument(bufferForPlaybackMs >= 0, "bufferForPlaybackMs cannot be less than 0");
        Assertions.checkArgument(bufferForPlaybackAfterRebufferMs >= 0, "bufferForPlaybackAfterRebufferMs cannot be less than 0");
        Assertions.checkArgument(minBufferMs >= bufferForPlaybackMs, "minBufferMs cannot be less than bufferForPlaybackMs");
        Assertions.checkArgument(minBufferMs >= bufferForPlaybackAfterRebufferMs, "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs");
        Assertions.checkArgument(maxBufferMs >= minBufferMs, "maxBufferMs cannot be less than minBufferMs");



        Assertions.checkState(true);

        boolean prioritizeTimeOverSizeThresholds=false;
        int backBufferDurationMs=0;
        int targetBufferBytes = -1;
        boolean retainBackBufferFromKeyframe = false;
        // 65536 is 64 × 1024.
        final DefaultAllocator allocator = new DefaultAllocator(true,
                65536);

        DefaultLoadControl loadControl= new
                DefaultLoadControl.Builder().setAllocator(allocator)
                .setBufferDurationsMs(maxBufferMs,
                maxBufferMs,
                 bufferForPlaybackMs,
                 bufferForPlaybackAfterRebufferMs)

                .setTargetBufferBytes(targetBufferBytes)

                 .setPrioritizeTimeOverSizeThresholds(prioritizeTimeOverSizeThresholds)

                .setBackBuffer(backBufferDurationMs,
                retainBackBufferFromKeyframe).build();

        //player
        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(context,
                new CustomRenderersFactory(context),

                new
                        DefaultExtractorsFactory());


        playerBuilder.setBandwidthMeter(PlayerManager.bandwidthMeter);
        playerBuilder.setLoadControl(loadControl);
        playerBuilder.setTrackSelector(trackSelector);
        SimpleExoPlayer player= playerBuilder.build();

        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        // Register the shared priority task manager with the new player.
        PriorityTaskManager priorityTaskManager = PlayerManager.sharedPlaybackState;
        // The player adds itself to the manager (priority 0) while it is loading and swaps
        // managers only when a different one is passed.
        player.setPriorityTaskManager(priorityTaskManager);

        AppMethodBeat.o(60034);
        return player;
    }

    public long getPosition() {
        AppMethodBeat.i(60032);
        if (player != null) {
            long curPos = player.getCurrentPosition();
            AppMethodBeat.o(60032);
            return curPos;
        }
        AppMethodBeat.o(60032);
        return 0;
    }

    /**
     * Any value of 0 or less, or a missing player, returns 0.
     */
    public long getDuration() {
        AppMethodBeat.i(60028);
        if (player != null) {
            long duration = player.getDuration();
            if (duration > 0) {
                AppMethodBeat.o(60028);
                return duration;
            }
        }
        AppMethodBeat.o(60028);
        return 0;
    }

    public int getVideoWidth() {
        AppMethodBeat.i(60031);
        // Returns 0 until the player has a video format.
        if (player != null && player.getVideoFormat() != null) {
            int width = player.getVideoFormat().width;
            AppMethodBeat.o(60031);
            return width;
        }
        AppMethodBeat.o(60031);
        return 0;
    }

    public int getVideoHeight() {
        AppMethodBeat.i(60030);
        if (player != null && player.getVideoFormat() != null) {
            int height = player.getVideoFormat().height;
            AppMethodBeat.o(60030);
            return height;
        }
        AppMethodBeat.o(60030);
        return 0;
    }

    public void initialize(Context context) {
        AppMethodBeat.i(60002);

        // Already created, returns early.
        if (player != null) {
            AppMethodBeat.o(60002);
            return;
        }

        // Only one VideoPlayer at a time holds the shared player. The first one sets initialized,
        // and later ones build their own until release clears the flag.
        if (!AdCacheManager.getInstance().initialized) {

            // Take the shared instance, creating it if needed.
            AdCacheManager manager = AdCacheManager.getInstance();
            Context applicationContext = context.getApplicationContext();
            AppMethodBeat.i(59400);
            manager.initialized = true;
            if (manager.cache == null) {
                manager.init(applicationContext);
            }
            SimpleExoPlayer sharedPlayer = manager.cache;
            AppMethodBeat.o(59400);
            player = sharedPlayer;
            usingSharedPlayer = true;
            // Both branches call setVolume(1) after assigning player, because setVolume does
            // nothing while player is null.
            setVolume(1);
        } else {

            // Create new instance, only when needed.
            usingSharedPlayer = false;
            player = createPlayer(context);
            setVolume(1);
        }

        AppMethodBeat.o(60002);
    }


    public void init(Context context) {
        initialize(context);
    }

    /**
     * Drops the player so that the next init builds or takes one afresh; force also destroys a
     * shared player.
     */
    public void reset(boolean force) {
        release(force);
    }

    public void release() {
        release(false);
    }

    public boolean isPlaying() {
        AppMethodBeat.i(60023);
        boolean playing = player != null && player.isPlaying();
        AppMethodBeat.o(60023);
        return playing;
    }

    /**
     * Pause the player.
     */
    public void pause() {
        AppMethodBeat.i(60016);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        AppMethodBeat.o(60016);
    }


    /**
     * Pauses, then does the same as release(false): a shared player is handed back but not destroyed.
     */
    public void stop() {
        AppMethodBeat.i(60007);
        pause();
        release(false);
        AppMethodBeat.o(60007);
    }


    public void release(boolean force) {
        AppMethodBeat.i(60010);
        if (usingSharedPlayer) {

            // Give the shared instance back; release it only when forced.
            AdCacheManager manager = AdCacheManager.getInstance();
            AppMethodBeat.i(59402);
            manager.initialized = false;
            // Without force, the shared player stays in the manager for the next initialize; with
            // force, manager.cache is released and cleared too.
            if (force) {
                manager.cache.release();
                manager.cache = null;
            }
            AppMethodBeat.o(59402);

            // Reset the flag and drop the local reference.
            usingSharedPlayer = false;
            // After release, every method here sees null and does nothing or returns 0.
            player = null;

        } else {

            // Release locally created instance.
            if (player != null) {
                player.release();
                player = null;
            }

        }
        AppMethodBeat.o(60010);
    }


    public void seekTo(long position) {
        AppMethodBeat.i(60021);
        // A negative duration skips the upper bound. With a duration of 10000, a seek to 10000
        // goes through and 10001 is ignored. The seek stays in window r().
        if (player != null && (player.getDuration() < 0 || position <= player.getDuration()) && position >= 0) {
            player.seekTo(player.getCurrentWindowIndex(), position);
        }
        AppMethodBeat.o(60021);
    }


    public void setVolume(float volume) {
        AppMethodBeat.i(60025);
        if (player != null) {
           PlaybackParameters volumeParams=new PlaybackParameters(volume,1);
            player.setPlaybackParameters(volumeParams);
        }
        AppMethodBeat.o(60025);
    }


    public void mute() {
        AppMethodBeat.i(60018);
        if (player != null) {
            player.stop(false);
        }
        AppMethodBeat.o(60018);
    }


}
