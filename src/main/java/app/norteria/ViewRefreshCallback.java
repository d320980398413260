/*
 * Finishes a like update when the login strategy calls back. It refreshes the pager item view held
 * through a weak reference, if the view has not been collected. It then clears the controller's
 * pending docId, which ForceRefreshObserver checks so that it skips that item.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import java.lang.ref.WeakReference;

import account.login.phone.LoginStrategy;

public final class ViewRefreshCallback implements LoginStrategy.LoginStrategyCallback {
    public final NorteRiaController.LikeUpdateTask task;
    public final WeakReference viewRef;

    public ViewRefreshCallback(NorteRiaController.LikeUpdateTask itemRefreshTask, WeakReference weakReference) {
        this.task = itemRefreshTask;
        this.viewRef = weakReference;
    }

    public final void onRefresh() {
        NorteRiaController.LikeUpdateTask itemRefreshTask = this.task;
        WeakReference weakReference = this.viewRef;
        AppMethodBeat.i(32877);
        if (weakReference.get() != null) {
            ((VideoPagerItemView) weakReference.get()).refreshDetailInfo();
        }
        // The pending docId is cleared whether or not the view was still alive, so a collected
        // view never leaves the item marked pending.
        NorteRiaController.setPendingDocId(itemRefreshTask.controller, "");
        AppMethodBeat.o(32877);
    }
}
