/*
 * A listener that is itself an ArrayList of listeners: each callback is forwarded to every element
 * in list order, so one registered listener can fan events out to many. Adding or removing
 * elements from inside a callback can make the ArrayList iterator throw
 * ConcurrentModificationException, and an exception thrown by one listener stops delivery to the
 * listeners after it.
 */
package app.ad;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoPlayerListenerList extends ArrayList<VideoPlayerListener> implements VideoPlayerListener {
    @Override
    public void onError(Throwable e) {
        // Errors reach listeners in insertion order, and a listener added twice is notified twice.
        AppMethodBeat.i(61910);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onError(e);
        }
        AppMethodBeat.o(61910);
    }

    @Override
    public boolean onKeyEvent(int keyCode) {
        AppMethodBeat.i(61901);
        // An empty list returns false.
        boolean rt = false;
        Iterator it = iterator();
        while (it.hasNext()) {
            // Uses |= rather than || so every listener sees the key even after one handles it;
            // results of false, true and false still call all three and return true.
            rt |= ((VideoPlayerListener) it.next()).onKeyEvent(keyCode);
        }
        AppMethodBeat.o(61901);
        return rt;
    }

    @Override
    public void onVolumeChanged(float volume) {
        AppMethodBeat.i(61940);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onVolumeChanged(volume);
        }
        AppMethodBeat.o(61940);
    }

    @Override
    public void onReady() {
        AppMethodBeat.i(61926);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onReady();
        }
        AppMethodBeat.o(61926);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(61905);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onStop();
        }
        AppMethodBeat.o(61905);
    }

    @Override
    public void onRelease() {
        AppMethodBeat.i(61914);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onRelease();
        }
        AppMethodBeat.o(61914);
    }

    @Override
    public void onFinish() {
        AppMethodBeat.i(61944);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onFinish();
        }
        AppMethodBeat.o(61944);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        AppMethodBeat.i(61935);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onLoadingChanged(isLoading);
        }
        AppMethodBeat.o(61935);
    }

    @Override
    public void onSeek() {
        AppMethodBeat.i(61922);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onSeek();
        }
        AppMethodBeat.o(61922);
    }

    @Override
    public void onVideoComplete() {
        AppMethodBeat.i(61930);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onVideoComplete();
        }
        AppMethodBeat.o(61930);
    }

    @Override
    public void onVideoPause() {
        AppMethodBeat.i(61918);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onVideoPause();
        }
        AppMethodBeat.o(61918);
    }

    @Override
    public void onVideoPlay() {
        AppMethodBeat.i(61916);
        Iterator it = iterator();
        while (it.hasNext()) {
            ((VideoPlayerListener) it.next()).onVideoPlay();
        }
        AppMethodBeat.o(61916);
    }
}
