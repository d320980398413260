/*
 * Defers a focus request on the captured query field until this Runnable is run, so the caller
 * decides when the field takes focus.
 */
package app.search;

import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class FocusEditRunnable implements Runnable {
    public final EditText $editQuery;

    public FocusEditRunnable(EditText editText) {
        this.$editQuery = editText;
    }

    public final void run() {
        AppMethodBeat.i(53444);
        Intrinsics.checkNotNullParameter(this.$editQuery, "$editQuery");
        this.$editQuery.requestFocus();
        AppMethodBeat.o(53444);
    }
}
