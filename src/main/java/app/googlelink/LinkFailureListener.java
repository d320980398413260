/*
 * Google Play Services failure listener for a dynamic-link lookup. It calls onLinkMissing on the
 * callback if one was given, and it always logs the exception. When the callback is null, only the
 * log is written.
 */
package app.googlelink;

import com.google.android.gms.tasks.OnFailureListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class LinkFailureListener implements OnFailureListener {
    public final DynamicLinkHolder.LinkCallback callback;

    public LinkFailureListener(DynamicLinkHolder.LinkCallback linkCallback) {
        this.callback = linkCallback;
    }

    @Override
    public final void onFailure(Exception exc) {
        AppMethodBeat.i(39481);
        DynamicLinkHolder.LinkCallback callback = this.callback;
        if (callback != null) {
            callback.onLinkMissing();
        }
        LogRecorder.d(3, "DynamicLinkHelper", "getDynamicLink:onFailure", exc);
        AppMethodBeat.o(39481);
    }
}
