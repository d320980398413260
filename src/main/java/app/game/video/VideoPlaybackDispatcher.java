/*
 * Process-wide fan-out for video playback events: the single static instance implements
 * VideoPlaybackListener and forwards each callback to every listener currently in its set.
 * Listeners are held weakly, so a listener that is no longer referenced elsewhere drops out
 * without being removed.
 */
package app.game.video;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class VideoPlaybackDispatcher implements VideoPlaybackListener {
    public static final VideoPlaybackDispatcher instance;
    /**
     * The set is backed by a WeakHashMap, so membership uses equals and hashCode, an equal
     * listener added twice keeps one entry, and iteration order is unspecified. The set is
     * unsynchronized and must not change while a dispatch loop iterates it, including from inside
     * a callback, or ConcurrentModificationException is thrown.
     */
    public Set<VideoPlaybackListener> listeners;

    static {
        AppMethodBeat.i(60269);
        instance = new VideoPlaybackDispatcher();
        AppMethodBeat.o(60269);
    }

    public VideoPlaybackDispatcher() {
        AppMethodBeat.i(60227);
        this.listeners = Collections.newSetFromMap(new WeakHashMap<>());
        AppMethodBeat.o(60227);
    }

    @Override
    public void onVideoPrepare() {
        AppMethodBeat.i(60244);
        // Each event method repeats this loop, and a listener that throws stops delivery to the
        // listeners after it.
        for (VideoPlaybackListener listener : this.listeners) {
            listener.onVideoPrepare();
        }
        AppMethodBeat.o(60244);
    }

    @Override
    public void onVideoPlay() {
        AppMethodBeat.i(60246);
        for (VideoPlaybackListener listener : this.listeners) {
            listener.onVideoPlay();
        }
        AppMethodBeat.o(60246);
    }

    @Override
    public void onVideoPause() {
        AppMethodBeat.i(60259);
        for (VideoPlaybackListener listener : this.listeners) {
            listener.onVideoPause();
        }
        AppMethodBeat.o(60259);
    }

    @Override
    public void onVideoResume() {
        AppMethodBeat.i(60251);
        for (VideoPlaybackListener listener : this.listeners) {
            listener.onVideoResume();
        }
        AppMethodBeat.o(60251);
    }

    @Override
    public void onVideoStop() {
        AppMethodBeat.i(60253);
        for (VideoPlaybackListener listener : this.listeners) {
            listener.onVideoStop();
        }
        AppMethodBeat.o(60253);
    }

    @Override
    public void onVideoReset() {
        AppMethodBeat.i(60240);
        for (VideoPlaybackListener listener : this.listeners) {
            listener.onVideoReset();
        }
        AppMethodBeat.o(60240);
    }

    @Override
    public void onVideoComplete() {
        AppMethodBeat.i(60254);
        for (VideoPlaybackListener listener : this.listeners) {
            listener.onVideoComplete();
        }
        AppMethodBeat.o(60254);
    }

    @Override
    public void onVideoBuffer() {
        AppMethodBeat.i(60250);
        for (VideoPlaybackListener listener : this.listeners) {
            listener.onVideoBuffer();
        }
        AppMethodBeat.o(60250);
    }
}
