/*
 * Adapts an InstallCallback to a Kotlin Function0. The function runs only when the result is true,
 * and a false result does nothing.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ralridex.InstallCallback;

import kotlin.jvm.functions.Function0;

public final class ToggleResultListener implements InstallCallback {
    public final Function0 function;

    public ToggleResultListener(Function0 function) {
        this.function = function;
    }

    @Override // app.ralridex.InstallCallback
    public final void onResult(boolean result) {
        Function0 function = this.function;
        AppMethodBeat.i(43549);
        if (result) {
            function.invoke();
        }
        AppMethodBeat.o(43549);
    }
}
