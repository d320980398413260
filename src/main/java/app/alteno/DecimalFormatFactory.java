/*
 * Builds, on each invoke, a DecimalFormat for multiplier text; PointsCoeHelper wraps INSTANCE in a
 * lazy delegate, so in practice one format is built and reused.
 */
package app.alteno;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DecimalFormatFactory extends Lambda implements Function0 {
    public static final DecimalFormatFactory INSTANCE;

    static {
        AppMethodBeat.i(38348);
        INSTANCE = new DecimalFormatFactory();
        AppMethodBeat.o(38348);
    }

    public DecimalFormatFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(38337);
        AppMethodBeat.i(38341);
        // Pattern #.# keeps at most one fraction digit; Locale.US fixes the dot separator so
        // Float.parseFloat can read the text back.
        DecimalFormat decimalFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
        // HALF_UP turns 1.25 into 1.3, where the default HALF_EVEN would give 1.2.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        AppMethodBeat.o(38341);
        AppMethodBeat.o(38337);
        return decimalFormat;
    }
}
