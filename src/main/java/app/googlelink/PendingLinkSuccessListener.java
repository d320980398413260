/*
 * Success listener for a pending dynamic-link lookup that forwards the result to an optional
 * LinkCallback. A null data object and data without a link are both treated as no link and
 * reported through onLinkMissing. A present link is passed unchanged to onLinkReceived and then
 * logged.
 */
package app.googlelink;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import miui.common.log.LogRecorder;

public final class PendingLinkSuccessListener<TResult> implements OnSuccessListener<PendingDynamicLinkData> {
    public final DynamicLinkHolder.LinkCallback callback;

    public PendingLinkSuccessListener(DynamicLinkHolder.LinkCallback linkCallback) {
        this.callback = linkCallback;
    }

    @Override
    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        Uri deepUri;
        AppMethodBeat.i(39464);
        AppMethodBeat.i(39469);
        if (pendingDynamicLinkData != null) {
            deepUri = pendingDynamicLinkData.getLink();
        } else {
            deepUri = null;
        }
        // A null callback skips notification, but the received link is still logged.
        if (deepUri != null) {
            DynamicLinkHolder.LinkCallback linkCallback = this.callback;
            if (linkCallback != null) {
                linkCallback.onLinkReceived(deepUri);
            }
            LogRecorder.d(3, "DynamicLinkHelper", TraceHelper.concatUri("deepLink = ", deepUri));
        } else {
            DynamicLinkHolder.LinkCallback linkCallback2 = this.callback;
            if (linkCallback2 != null) {
                linkCallback2.onLinkMissing();
            }
        }
        AppMethodBeat.o(39469);
        AppMethodBeat.o(39464);
    }
}
