/*
 * Turns a failed dynamic link lookup into a skip: the optional callback gets onSkip, the same
 * result DynamicLinkDataListener gives when no link is found, and the exception is only logged,
 * not rethrown.
 */
package app.deeplink.google;

import com.google.android.gms.tasks.OnFailureListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class DynamicLinkFailureListener implements OnFailureListener {
    public final DeepLinkCallbacks.Callback callback;

    public DynamicLinkFailureListener(DeepLinkCallbacks.Callback callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        AppMethodBeat.i(48579);
        DeepLinkCallbacks.Callback linkCallback = this.callback;
        if (linkCallback != null) {
            linkCallback.onSkip();
        }
        LogRecorder.logThrowable(3, "DynamicLinkHelper", "getDynamicLink:onFailure", exception);
        AppMethodBeat.o(48579);
    }
}
