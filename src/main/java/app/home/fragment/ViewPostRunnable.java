/*
 * Runnable that hands the captured view to the fragment's parseEditVideo when run, so that call
 * can be deferred, for example by posting it to a view's message queue.
 */
package app.home.fragment;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ViewPostRunnable implements Runnable {
    public final HomeTabFragment fragment;
    public final View view;

    public ViewPostRunnable(HomeTabFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(49701);
        this.fragment.parseEditVideo(this.view);
        AppMethodBeat.o(49701);
    }
}
