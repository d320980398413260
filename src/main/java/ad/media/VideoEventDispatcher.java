/*
 * Passes each playback event on to every listener in this list, in list order, so a player can
 * report to one object. Listeners are added and removed with the usual ArrayList methods. A
 * callback must not change the list, since the for-each iterator would then throw
 * ConcurrentModificationException. With an empty list each call does nothing, and onVideoInfo
 * returns false.
 */
package ad.media;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class VideoEventDispatcher extends ArrayList<VideoEventListener> implements VideoEventListener {

    @Override
    public void onVideoError(Throwable error) {
        AppMethodBeat.i(59415);
        // Listeners are called one after another on the caller's thread, and an exception stops
        // the rest from being called.
        for (VideoEventListener listener : this) {
            listener.onVideoError(error);
        }
        AppMethodBeat.o(59415);
    }

    @Override
    public boolean onVideoInfo(int code) {
        AppMethodBeat.i(59404);
        boolean ok = false;
        for (VideoEventListener listener : this) {
            // The non-short-circuit OR calls every listener even after one returns true. The
            // result is true if any listener handled the code: false, true, false gives true.
            ok |= listener.onVideoInfo(code);
        }
        AppMethodBeat.o(59404);
        return ok;
    }

    @Override public void onVolumeChanged(float volume) {
        AppMethodBeat.i(59449);
        for (VideoEventListener listener : this) {
            listener.onVolumeChanged(volume);
        }
        AppMethodBeat.o(59449);
    }

    @Override
    public void onVideoStart() {
        AppMethodBeat.i(59437);
        for (VideoEventListener listener : this) {
            listener.onVideoStart();
        }
        AppMethodBeat.o(59437);
    }

    @Override
    public void onVideoResume() {
        // Forwards onVideoResume itself, so listeners that keep the interface default get
        // onVideoPlay through it.
        for (VideoEventListener listener : this) {
            listener.onVideoResume();
        }
    }

    @Override
    public void onVideoPrepared() {
        AppMethodBeat.i(59410);
        for (VideoEventListener listener : this) {
            listener.onVideoPrepared();
        }
        AppMethodBeat.o(59410);
    }

    @Override
    public void onVideoStop() {
        AppMethodBeat.i(59420);
        for (VideoEventListener listener : this) {
            listener.onVideoStop();
        }
        AppMethodBeat.o(59420);
    }

    @Override
    public void onVideoReset() {
        AppMethodBeat.i(59452);
        for (VideoEventListener listener : this) {
            listener.onVideoReset();
        }
        AppMethodBeat.o(59452);
    }

    @Override
    public void onVideoRelease() {
        AppMethodBeat.i(59432);
        for (VideoEventListener listener : this) {
            listener.onVideoRelease();
        }
        AppMethodBeat.o(59432);
    }

    @Override
    public void onBufferingChanged(boolean loading) {
        AppMethodBeat.i(59443);
        for (VideoEventListener listener : this) {
            listener.onBufferingChanged(loading);
        }
        AppMethodBeat.o(59443);
    }

    @Override
    public void onVideoComplete() {
        AppMethodBeat.i(59440);
        for (VideoEventListener listener : this) {
            listener.onVideoComplete();
        }
        AppMethodBeat.o(59440);
    }

    @Override
    public void onVideoPause() {
        AppMethodBeat.i(59428);
        for (VideoEventListener listener : this) {
            listener.onVideoPause();
        }
        AppMethodBeat.o(59428);
    }

    @Override
    public void onVideoPlay() {
        AppMethodBeat.i(59424);
        for (VideoEventListener listener : this) {
            listener.onVideoPlay();
        }
        AppMethodBeat.o(59424);
    }

}
