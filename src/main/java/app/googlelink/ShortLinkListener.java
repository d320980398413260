/*
 * Completion listener for a short dynamic-link request that turns the task result into one of two
 * callbacks. A successful task with a non-null short link passes the link's string form to
 * successCallback. A failed task or a null short link calls failureCallback. Neither callback is
 * null-checked, so both must be supplied.
 */
package app.googlelink;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import miui.common.log.LogRecorder;

public final class ShortLinkListener<TResult> implements OnCompleteListener<ShortDynamicLink> {
    public final Function1 successCallback;
    public final Function0 failureCallback;

    public ShortLinkListener(Function1 successCallback, Function0 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void onComplete(Task<ShortDynamicLink> task) {
        AppMethodBeat.i(39478);
        // getResult is read only after isSuccessful, so a failed task never has its result
        // touched.
        if (task.isSuccessful()) {
            ShortDynamicLink result = task.getResult();
            Uri shortLink = result.getShortLink();
            task.getResult().getPreviewLink();
            if (shortLink != null) {
                LogRecorder.d(3, "DynamicLinkHelper", TraceHelper.concatUri("dynamicLink = ", shortLink));
                this.successCallback.invoke(shortLink.toString());
            } else {
                LogRecorder.d(3, "DynamicLinkHelper", "dynamicLink null");
                this.failureCallback.invoke();
            }
        } else {
            LogRecorder.d(3, "DynamicLinkHelper", "getShortDynamicLink task error");
            this.failureCallback.invoke();
        }
        AppMethodBeat.o(39478);
    }
}
