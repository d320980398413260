/*
 * Login listener that, after login succeeds, notifies the page view held by the weak reference if
 * that view has not been collected. It then clears the controller's pending doc id. The weak
 * reference keeps this listener from holding the view alive.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.account.phone.LoginStateChecker.LoginStateListener;

import java.lang.ref.WeakReference;

public final class WeakPlayCallback
implements LoginStateListener {
    public final NorteRiaController.LikeUpdateTask holder;
    public final WeakReference viewRef;

    public WeakPlayCallback(NorteRiaController.LikeUpdateTask likeUpdateTask, WeakReference weakReference) {
        this.holder = likeUpdateTask;
        this.viewRef = weakReference;
    }

    @Override
    public final void onLogin() {
        NorteRiaController.LikeUpdateTask holder = this.holder;
        WeakReference viewRef = this.viewRef;
        AppMethodBeat.i(22837);
        if (viewRef.get() != null) {
            ((VideoPagerItemView) viewRef.get()).onLoginSuccess();
        }
        NorteRiaController.setPendingDocId(holder.controller, "");
        AppMethodBeat.o(22837);
    }
}
