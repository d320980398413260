/*
 * Wraps a focus request on one EditText as a Runnable, so the request runs whenever the holder of
 * this object calls run.
 */
package app.search;

import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FocusRequestRunnable implements Runnable {
    public final EditText input;

    public FocusRequestRunnable(EditText editText) {
        this.input = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(44338);
        this.input.requestFocus();
        AppMethodBeat.o(44338);
    }
}
