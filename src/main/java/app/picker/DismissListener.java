/*
 * Clears the shared DateFormatter.timePickerView field whenever a dialog this listener is attached
 * to is dismissed.
 */
package app.picker;

import android.content.DialogInterface;

public final class DismissListener implements android.content.DialogInterface.OnDismissListener {

    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DateFormatter.timePickerView = null;
    }
}
