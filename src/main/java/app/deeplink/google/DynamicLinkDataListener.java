/*
 * Handles a successful pending dynamic link lookup by reporting either a link or a skip to an
 * optional DeepLinkCallbacks.Callback. When a callback is set, exactly one of onLink or onSkip is
 * called per result; with a null callback nothing is reported and only a found link is logged.
 */
package app.deeplink.google;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class DynamicLinkDataListener implements OnSuccessListener {
    public final DeepLinkCallbacks.Callback callback;

    public DynamicLinkDataListener(DeepLinkCallbacks.Callback callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) result;
        Uri uri;
        AppMethodBeat.i(48571);
        // A success with no pending data and data whose link is null are both treated as no link,
        // so onSkip is called.
        if (pendingDynamicLinkData != null) {
            uri = pendingDynamicLinkData.getLink();
        } else {
            uri = null;
        }
        if (uri != null) {
            DeepLinkCallbacks.Callback linkCallback = this.callback;
            if (linkCallback != null) {
                linkCallback.onLink(uri);
            }
            LogRecorder.d(3, "DynamicLinkHelper", "deepLink = " + uri);
        } else {
            DeepLinkCallbacks.Callback skipCallback = this.callback;
            if (skipCallback != null) {
                skipCallback.onSkip();
            }
        }
        AppMethodBeat.o(48571);
    }
}
