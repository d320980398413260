/*
 * Builds a DecimalFormat on demand as a no-argument function, and NumberFormatter passes the
 * shared instance to Kotlin's lazy as the supplier for its decimal format.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DecimalFormatInitializer extends Lambda implements Function0 {
    public static final DecimalFormatInitializer instance;

    static {
        AppMethodBeat.i(43975);
        instance = new DecimalFormatInitializer();
        AppMethodBeat.o(43975);
    }

    public DecimalFormatInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43965);
        AppMethodBeat.i(43969);
        // US symbols keep the decimal separator a dot whatever the device locale, and "0.#" prints
        // at most one decimal.
        DecimalFormat decimalFormat = new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.US));
        // FLOOR cuts rather than rounds, so 2.79 prints as "2.7".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        AppMethodBeat.o(43969);
        AppMethodBeat.o(43965);
        return decimalFormat;
    }
}
