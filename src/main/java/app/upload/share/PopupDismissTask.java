/*
 * Runnable that dismisses a SafePopupWindow, but only while the popup's isContextAlive check still
 * accepts the captured context.
 */
package app.upload.share;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PopupDismissTask implements Runnable {
    public final SafePopupWindow popup;
    public final Context context;

    public PopupDismissTask(SafePopupWindow popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43121);
        SafePopupWindow popupWindow = popup;
        Context context = PopupDismissTask.this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popupWindow, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        // When the context is no longer alive, the dismiss is skipped and the task returns early,
        // still closing the trace call with the same number.
        if (!popupWindow.isContextAlive(context)) {
            AppMethodBeat.o(43121);
            return;
        }
        popupWindow.dismiss();
        AppMethodBeat.o(43121);
    }
}
