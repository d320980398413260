/*
 * Process-wide singleton that implements VideoListener and forwards each callback to every
 * listener in its set. Callers register by adding to the public listeners set directly. The set is
 * backed by a WeakHashMap, so being registered does not keep a listener alive, and a collected
 * listener drops out without any call.
 */
package app.video.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class VideoListenerDispatcher implements VideoListener {
    public Set<VideoListener> listeners;

    public VideoListenerDispatcher() {
        AppMethodBeat.i(58901);
        // WeakHashMap keys use equals and hashCode, so two listeners that compare equal count as
        // one entry.
        listeners = Collections.newSetFromMap(new WeakHashMap<VideoListener, Boolean>());
        AppMethodBeat.o(58901);
    }

    public static final VideoListenerDispatcher INSTANCE;

    static {
        AppMethodBeat.i(58970);
        // Built once in the static initializer, so INSTANCE exists before any callback is
        // dispatched.
        INSTANCE = new VideoListenerDispatcher();
        AppMethodBeat.o(58970);
    }

    @Override
    public void onVideoPause() {
        AppMethodBeat.i(58923);
        // Iteration order is unspecified. A listener must not add to or remove from the set inside
        // a callback, because the iterator throws ConcurrentModificationException on such a
        // change.
        for (VideoListener listener : listeners) {
            listener.onVideoPause();
        }
        AppMethodBeat.o(58923);
    }

    @Override
    public void onVideoResume() {
        AppMethodBeat.i(58954);
        for (VideoListener listener : listeners) {
            listener.onVideoResume();
        }
        AppMethodBeat.o(58954);
    }

    @Override
    public void onVideoStop() {
        AppMethodBeat.i(58944);
        for (VideoListener listener : listeners) {
            listener.onVideoStop();
        }
        AppMethodBeat.o(58944);
    }

    @Override
    public void onVideoSeek() {
        AppMethodBeat.i(58918);
        for (VideoListener listener : listeners) {
            listener.onVideoSeek();
        }
        AppMethodBeat.o(58918);
    }

    @Override
    public void onVideoBuffer() {
        AppMethodBeat.i(58941);
        for (VideoListener listener : listeners) {
            listener.onVideoBuffer();
        }
        AppMethodBeat.o(58941);
    }

    @Override
    public void onVideoReady() {
        AppMethodBeat.i(58936);
        for (VideoListener listener : listeners) {
            listener.onVideoReady();
        }
        AppMethodBeat.o(58936);
    }

    @Override
    public void onVideoComplete() {
        AppMethodBeat.i(58947);
        for (VideoListener listener : listeners) {
            listener.onVideoComplete();
        }
        AppMethodBeat.o(58947);
    }

    @Override
    public void onVideoPlay() {
        AppMethodBeat.i(58928);
        for (VideoListener listener : listeners) {
            listener.onVideoPlay();
        }
        AppMethodBeat.o(58928);
    }
}
