/*
 * Handles completion of a short dynamic link request, passing the short link as a string to
 * onSuccess, or calling onError when the task failed or returned no short link. Both functions
 * must be non-null, because every path invokes one of them without a check.
 */
package app.deeplink.google;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DynamicLinkSuccessListener implements OnCompleteListener {
    public final Function1 onSuccess;
    public final Function0 onError;

    public DynamicLinkSuccessListener(Function1 onSuccess, Function0 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        AppMethodBeat.i(48562);
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, since on a failed task it throws instead
            // of returning.
            Uri shortLink = ((ShortDynamicLink) task.getResult()).getShortLink();
            ((ShortDynamicLink) task.getResult()).getPreviewLink();
            if (shortLink != null) {
                LogRecorder.d(3, "DynamicLinkHelper", "dynamicLink = " + shortLink);
                this.onSuccess.invoke(shortLink.toString());
            } else {
                LogRecorder.d(3, "DynamicLinkHelper", "dynamicLink null");
                this.onError.invoke();
            }
        } else {
            LogRecorder.d(3, "DynamicLinkHelper", "getShortDynamicLink task error");
            this.onError.invoke();
        }
        AppMethodBeat.o(48562);
    }
}
