package app.core.picker.impl.config;

import android.content.Context;
import android.widget.Toast;

/** Why an item may not be picked; shown to the user as a short toast. */
public final class SelectionError {
    public final String message;

    public SelectionError(String message) {
        this.message = message;
    }

    /** Shows the error; a null error (the item may be picked) shows nothing. */
    public static void show(Context context, SelectionError error) {
        if (error == null || context == null || error.message == null) {
            return;
        }
        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show();
    }
}
