/*
 * A Runnable that calls dismissSafely on the fragment held by its DownloadFragmentListener,
 * between paired Matrix trace markers.
 */
package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class FragmentRefreshTask implements Runnable {

    public final DownloadFragmentListener callback;

    public FragmentRefreshTask(DownloadFragmentListener listener) {
        this.callback = listener;
    }

    @Override
    public void run() {
        AppMethodBeat.i(29342);
        callback.fragment.dismissSafely();
        AppMethodBeat.o(29342);
    }
}
