/*
 * A stateless dismiss listener that clears the static DateFormatHelper.pickerView field when a
 * dialog closes. It is shared through the single INSTANCE created in the static initializer.
 */
package app.follow.picker;

import android.content.DialogInterface;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static final DialogDismissListener INSTANCE;

    static {
        AppMethodBeat.i(43486);
        INSTANCE = new DialogDismissListener();
        AppMethodBeat.o(43486);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.i(43478);
        DateFormatHelper.pickerView = null;
        AppMethodBeat.o(43478);
    }
}
