/*
 * Handles the two delayed messages that ShareStyleHelper.createShortLink posts on the main looper.
 * Message 0 shows a long progress toast and keeps it only through a weak reference. Message 1 is
 * the timeout: it marks the fallback as taken, closes the toast and delivers
 * ShareStyleHelper.fallbackUrl. Other message codes are ignored.
 */
package app.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ShareStyleHandler extends Handler {



    public ShareStyleHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        AppMethodBeat.i(29721);
        Intrinsics.checkNotNullParameter(message, "msg");
        int i = message.what;
        if (i == 0) {
            ShareStyleHelper.toastRef = new WeakReference<>(AppUtilsKt.getMakeLongToast("Generating Sharing URL"));
        } else if (i == 1) {
            ShareStyleHelper shareStyleHelper = ShareStyleHelper.INSTANCE;
            // Set before delivering, so that short-link and dynamic-link success callbacks and
            // ShortLinkFallback arriving afterwards only log.
            ShareStyleHelper.fallbackTriggered = true;
            ShareStyleHelper.cancelToast(shareStyleHelper);
            ShareStyleHelper.deliverLink(shareStyleHelper, ShareStyleHelper.fallbackUrl);
        }
        AppMethodBeat.o(29721);
    }
}
