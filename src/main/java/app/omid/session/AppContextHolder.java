/*
 * Eagerly created, process-wide holder for a Context; nothing here assigns the field, so it starts
 * out null.
 */
package app.omid.session;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AppContextHolder {
    public Context context;
    public static AppContextHolder instance;

    static {
        AppMethodBeat.i(16586);
        instance = new AppContextHolder();
        AppMethodBeat.o(16586);
    }

}
