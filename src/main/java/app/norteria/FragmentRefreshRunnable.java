/*
 * Runnable that, when run, asks the fragment to apply its pending insert.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaFragment;

public final class FragmentRefreshRunnable implements Runnable {
    public final NorteRiaFragment fragment;

    public FragmentRefreshRunnable(NorteRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(33074);
        NorteRiaFragment fragment = this.fragment;
        NorteRiaFragment.Companion companion = NorteRiaFragment.Companion;

        AppMethodBeat.i(32719);
        // This is the same call that FragmentStateObserver makes directly when the slide holder is
        // neither showing its list nor ready.
        fragment.applyPendingInsert();
        AppMethodBeat.o(32719);

        AppMethodBeat.o(33074);
    }
}
