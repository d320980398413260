/*
 * Reacts to list load states from a BaseListViewModel. Every state ends the fragment's refresh. A
 * finished load with a report pending also records the refresh time and reports the outcome with
 * the fragment's refreshSource. The time stored in RefreshTimeHolder.lastRefreshTime is what
 * MeRefreshListener compares against to judge whether a swipe refresh has expired.
 */
package app.me.listeners;

import android.os.SystemClock;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.me.listeners.refresh.RefreshTimeHolder;
import app.viewmodel.BaseListViewModel;

public final class LoginStateObserver implements Observer {
    public final MePageFragment homeFragment;

    public LoginStateObserver(MePageFragment mePageFragment) {
        this.homeFragment = mePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseListViewModel.LoadState loadState = (BaseListViewModel.LoadState) obj;
        int i = MePageFragment.defaultTab;
        AppMethodBeat.i(54997);
        MePageFragment fragment = this.homeFragment;
        // finishRefresh runs for every state, whether the load has finished or not.
        fragment.finishRefresh();
        if (loadState.finished && fragment.pendingRefreshReport) {
            RefreshTimeHolder holder = RefreshTimeHolder.INSTANCE;
            AppMethodBeat.i(54768);
            // elapsedRealtime counts from boot and ignores wall-clock changes, so the later
            // 10-second comparison stays consistent.
            RefreshTimeHolder.lastRefreshTime = SystemClock.elapsedRealtime();
            AppMethodBeat.o(54768);
            MePageTracker tracker = MePageTracker.INSTANCE;
            String source = fragment.refreshSource;
            boolean failed = loadState.failed;
            boolean success = !failed;
            String message;
            // On failure the message is the error's message, or null when no error is attached; on
            // success it is an empty string.
            if (failed) {
                Throwable error = loadState.error;
                message = error != null ? error.getMessage() : null;
            } else {
                message = "";
            }
            tracker.reportRefreshResult(source, success, message);
        }
        // The flag is cleared once the load finishes, so one refresh yields at most one report.
        if (loadState.finished) {
            fragment.pendingRefreshReport = false;
        }
        AppMethodBeat.o(54997);
    }
}
