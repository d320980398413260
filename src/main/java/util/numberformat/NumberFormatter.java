/*
 * Formats an integer as a zero-padded string written in the default locale's digits. The locale
 * and its zero digit are cached in static fields and refreshed only when the default locale
 * changes. Pooled StringBuilders are acquired and released around each build step.
 */
package util.numberformat;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import widgets.core.util.ObjectPools;

public class NumberFormatter {
    public static char zeroDigit;
    public static Locale locale;

    static {
        AppMethodBeat.i(21099);
        locale = Locale.getDefault();
        zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
        AppMethodBeat.o(21099);
    }

    /**
     * width is the minimum total length, counting any minus sign. For example, width 4 and number
     * -7 gives "-007", and width 5 and number 345 gives "00345".
     */
    public static String formatNumber(int width, int number) {
        AppMethodBeat.i(21081);
        Locale currentLocale = Locale.getDefault();
        AppMethodBeat.i(21095);
        if (currentLocale == null) {
            throw TraceHelper.createNullPointer("locale == null", 21095);
        }
        // The zero digit is re-read only when the default locale differs from the cached one, so a
        // runtime locale change applies on the next call.
        if (!currentLocale.equals(locale)) {
            zeroDigit = new DecimalFormatSymbols(currentLocale).getZeroDigit();
            locale = currentLocale;
        }
        char c = zeroDigit;
        AppMethodBeat.o(21095);
        AppMethodBeat.i(21086);
        StringBuilder sb = (StringBuilder) ((ObjectPools.SimpleObjectPool) ObjectPools.stringBuilderPool).acquire();
        // The sign takes one slot of the width, so the padded result still reaches width
        // characters.
        if (number < 0) {
            number = -number;
            width--;
            sb.append('-');
        }
        // From five digits up, padding uses the decimal string's length. Smaller numbers take
        // their digit count from the comparisons below.
        if (number >= 10000) {
            String num = Integer.toString(number);
            for (int length = num.length(); length < width; length++) {
                sb.append('0');
            }
            sb.append(num);
        } else {
            int digits = 4;
            if (number < 1000) {
                if (number < 100) {
                    if (number < 10) {
                        digits = 1;
                    } else {
                        digits = 2;
                    }
                } else {
                    digits = 3;
                }
            }
            while (digits < width) {
                sb.append('0');
                digits++;
            }
            sb.append(number);
        }
        String formatted = sb.toString();
        ObjectPools.Pool<StringBuilder> pool = ObjectPools.stringBuilderPool;
        ((ObjectPools.SimpleObjectPool) pool).release(sb);
        AppMethodBeat.o(21086);
        // This pass is skipped when the locale's zero is ASCII '0'. Otherwise a fresh pooled
        // builder is used, because the first was already released.
        if (c != '0') {
            AppMethodBeat.i(21091);
            int formattedLength = formatted.length();
            // The offset assumes the locale's ten digits are consecutive code points starting at
            // its zero.
            int digitOffset = c - '0';
            sb = (StringBuilder) ((ObjectPools.SimpleObjectPool) pool).acquire();
            // Shift ASCII digits onto the locale's own digit range
            for (int index = 0; index < formattedLength; index++) {
                char charAt = formatted.charAt(index);
                if (charAt >= '0' && charAt <= '9') {
                    charAt = (char) (charAt + digitOffset);
                }
                sb.append(charAt);
            }
            formatted = sb.toString();
            ((ObjectPools.SimpleObjectPool) ObjectPools.stringBuilderPool).release(sb);
            AppMethodBeat.o(21091);
        }
        AppMethodBeat.o(21081);
        return formatted;
    }
}
