/*
 * Runnable that shows a SafePopupWindow as a drop-down under an anchor view. It skips the show
 * when the captured context is no longer alive.
 */
package app.upload.share;

import android.content.Context;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.DisplayUtils;

public final class PopupShowTask implements Runnable {
    public final SafePopupWindow popup;
    public final Context context;
    public final View anchorView;

    public PopupShowTask(SafePopupWindow popup, Context context, View view) {
        this.popup = popup;
        this.context = context;
        this.anchorView = view;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43119);
        SafePopupWindow popupWindow = popup;
        Context context = PopupShowTask.this.context;
        View view = PopupShowTask.this.anchorView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popupWindow, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$anchorView");
        if (!popupWindow.isContextAlive(context)) {
            AppMethodBeat.o(43119);
            return;
        }
        // The x offset is the negation of DisplayUtils.dpToPx(context, 3), so the popup sits that
        // many pixels left of the anchor's left edge. The y offset is 0, placing it directly below
        // the anchor.
        popupWindow.showAsDropDown(view, -DisplayUtils.dpToPx(context, 3), 0);
        AppMethodBeat.o(43119);
    }
}
