/*
 * Picks which alteno dialog to build: the first dialog when the time stored under
 * show_alteno_dialog_time in the points preferences is not today, otherwise the second dialog.
 */
package app.alteno;

import app.util.DateUtils2;
import app.alteno.dialog.AltenoBaseDialog;
import app.alteno.dialog.AltenoDialog;
import app.alteno.dialog.AltenoSecondDialog;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AlteNoDialogFactory {
    static {
        AppMethodBeat.i(38444);
        AppMethodBeat.o(38444);
    }

    public static final AltenoBaseDialog createAlteNoDialog() {
        AppMethodBeat.i(38439);
        PointsSpHolder holder = PointsSpHolder.INSTANCE;
        AppMethodBeat.i(38398);
        // the first dialog only when it was not shown today
        boolean showFirst = !DateUtils2.isToday(holder.getPreferences().getLong("show_alteno_dialog_time", 0L));
        AppMethodBeat.o(38398);
        // A new dialog is created on every call, and this method only reads the stored time and
        // never writes it.
        AltenoBaseDialog altenoDialog = showFirst ? new AltenoDialog() : new AltenoSecondDialog();
        AppMethodBeat.o(38439);
        return altenoDialog;
    }
}
