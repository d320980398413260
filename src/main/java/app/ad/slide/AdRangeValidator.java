/*
 * Decides once, for AdStrategy.rangeValidLazy, whether the remote ad range string parses as two
 * integers with the first no greater than the second. The lazy caches the boolean, so later
 * changes to the remote range are not seen within the same process.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AdRangeValidator extends Lambda implements Function0 {
    public static final AdRangeValidator INSTANCE;

    static {
        AppMethodBeat.i(32816);
        INSTANCE = new AdRangeValidator();
        AppMethodBeat.o(32816);
    }

    public AdRangeValidator() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32806);
        AppMethodBeat.i(32811);
        AdStrategy adStrategy = AdStrategy.INSTANCE;
        AppMethodBeat.i(32815);
        RemoteConfig.Config config = adStrategy.getConfig();
        AppMethodBeat.o(32815);
        String range = config.getAdRange();
        boolean z = false;
        // the range is valid when it is "min,max" with min <= max
        List<String> parts = StringsKt.split(range, new String[]{","}, false, 0);
        // Anything other than exactly two comma-separated parts is invalid, so "5" or "1,2,3"
        // gives false.
        if (parts.size() != 2) {
            parts = null;
        }
        if (parts != null) {
            ArrayList<Integer> numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            Iterator<String> iterator = parts.iterator();
            while (iterator.hasNext()) {
                // toIntOrNull does not trim whitespace, so "1, 5" fails on " 5" and the range
                // counts as invalid.
                Integer number = StringsKt.toIntOrNull(iterator.next());
                if (number == null) {
                    // The trace marks are closed before this early return so that every i() still
                    // has its o().
                    AppMethodBeat.o(32811);
                    Boolean valueOf = Boolean.valueOf(z);
                    AppMethodBeat.o(32806);
                    return valueOf;
                }
                numbers.add(Integer.valueOf(number.intValue()));
            }
            int intValue = numbers.get(0).intValue();
            // Equal ends count as valid: "3,3" gives 0 >= 0 and so true, while "5,2" gives false.
            if (numbers.get(1).intValue() - intValue >= 0) {
                z = true;
            }
        }
        AppMethodBeat.o(32811);
        Boolean valueOf = Boolean.valueOf(z);
        AppMethodBeat.o(32806);
        return valueOf;
    }
}
