/*
 * Global-layout callback that asks MusicListFragment to report exposure when the view tree lays
 * out, after its views have their sizes and positions.
 */
package app.music.history;

import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MusicListFragment fragment;

    public LayoutListener(MusicListFragment musicListFragment) {
        this.fragment = musicListFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        MusicListFragment musicListFragment = this.fragment;
        MusicListFragment.MusicListFactory musicListFactory = MusicListFragment.MusicListFactory;
        AppMethodBeat.i(43702);
        // Runs on every layout pass while this listener is registered, so reportExposure can be
        // called many times.
        musicListFragment.reportExposure();
        AppMethodBeat.o(43702);
    }
}
