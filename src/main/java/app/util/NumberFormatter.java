/*
 * Turns counts, distances and ratios into short display strings. The count formatters divide by a
 * unit to get a fixed number of decimal steps, truncate, and drop a zero fraction before adding a
 * suffix, while formatLargeNumber rounds to whole units instead. The methods after the percent
 * helpers forward to formatCount, formatCountShort or formatPercent. The lazy DecimalFormat holder
 * and the shared instance are set up once in the static block.
 */
package app.util;

import android.content.Context;


import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;

import app.trace.util.TraceHelper;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class NumberFormatter {

    /**
     * The format is created on first access by DecimalFormatInitializer's invoke, not during class
     * initialisation.
     */
    public static final Lazy decimalFormat$delegate;
    public static final NumberFormatter instance;

    static {
        AppMethodBeat.i(44078);
        instance = new NumberFormatter();
        decimalFormat$delegate = kotlin.LazyKt.lazy(DecimalFormatInitializer.instance);
        AppMethodBeat.o(44078);
    }

    /**
     * Negative counts give "0", and counts below 10000 are printed whole. Otherwise the count is
     * cut to tenths of a unit and the fraction shown only if nonzero: 123456 gives "123.4K", 10000
     * gives "10K", and 19999 gives "19.9K" because division truncates. With useLakh, 123456 gives
     * "1.2L".
     */
    public static final String formatCount(long count, boolean useLakh) {
        long whole;
        String suffix;
        AppMethodBeat.i(44035);
        if (count < 0) {
            AppMethodBeat.o(44035);
            return "0";
        }
        if (count < 10000) {
            String plain = String.valueOf(count);
            AppMethodBeat.o(44035);
            return plain;
        }
        int unit = 1000000000;
        // The lakh unit applies only when useLakh is set and the count lies between 100000 and
        // 999999; every other count takes K, M or B.
        if (!useLakh || count < 100000 || count >= 1000000) {
            if (count < 1000000) {
                unit = 1000;
                suffix = "K";
            } else if (count < 1000000000) {
                suffix = "M";
                unit = 1000000;
            } else {
                // For billions, unit keeps its initial value of 10^9.
                suffix = "B";
            }
        } else {
            suffix = "L";
            unit = 100000;
        }
        // unit / 10 is the size of one tenth step, and integer division drops the rest: for M,
        // 1234567 / 100000 = 12, giving "1.2M".
        long tenths = count / (unit / 10);
        double tenthsValue = tenths;
        Double.isNaN(tenthsValue);
        double scaled = tenthsValue / 10.0d;
        whole = tenths / 10;
        double truncated = (long) scaled;
        Double.isNaN(truncated);
        // Double.toString switches to E notation at 10^7, which a nonzero fraction reaches only
        // for B counts of 10^16 or more.
        String result = scaled != truncated ? String.valueOf(scaled) + suffix : String.valueOf(whole) + suffix;
        AppMethodBeat.o(44035);
        return result;
    }

    /**
     * Works like formatCount but starts at 1000, has no lakh option and keeps two decimals: 1234
     * gives "1.23K", 1500 gives "1.5K", 1000 gives "1K", and 2500000 gives "2.5M".
     */
    public static final String formatCountShort(long count) {
        long whole;
        String suffix;
        AppMethodBeat.i(44046);
        if (count < 0) {
            AppMethodBeat.o(44046);
            return "0";
        }
        int unit = 1000;
        if (count < 1000) {
            String plain = String.valueOf(count);
            AppMethodBeat.o(44046);
            return plain;
        }
        if (count < 1000000) {
            suffix = "K";
        } else if (count < 1000000000) {
            suffix = "M";
            unit = 1000000;
        } else {
            suffix = "B";
            unit = 1000000000;
        }
        long hundredths = count / (unit / 100);
        double hundredthsValue = hundredths;
        Double.isNaN(hundredthsValue);
        double scaled = hundredthsValue / 100.0d;
        whole = hundredths / 100;
        double truncated = (long) scaled;
        Double.isNaN(truncated);
        String result = scaled != truncated ? String.valueOf(scaled) + suffix : String.valueOf(whole) + suffix;
        AppMethodBeat.o(44046);
        return result;
    }

    /**
     * Rounds to the nearest whole unit with a lowercase suffix: 1500 gives "2k" and 1499 gives
     * "1k". The limits 999500 and 999500000 move values that would round up to 1000 into the next
     * unit, so 999499 gives "999k" and 999500 gives "1m".
     */
    public static final String formatLargeNumber(long count) {
        AppMethodBeat.i(44057);
        String text = count < 0 ? "0" : count < 1000 ? String.valueOf(count) : count < 999500 ? String.valueOf(kotlin.math.MathKt.roundToInt((((double) count) * 1.0d) / 1000.0d)) + "k" : count < 999500000 ? String.valueOf(kotlin.math.MathKt.roundToInt((((double) count) * 1.0d) / 1000000.0d)) + "m" : String.valueOf(kotlin.math.MathKt.roundToInt((((double) count) * 1.0d) / 1.0E9d)) + "b";
        AppMethodBeat.o(44057);
        return text;
    }

    public static final String formatDistance(Context context, long distance) {
        AppMethodBeat.i(44051);
        String text = "";
        if (context == null) {
            AppMethodBeat.o(44051);
            return text;
        }
        // Zero and negative distances match no branch and return "".
        if (1 <= distance && 100 > distance) {
            text = context.getString(R.string.distance_less_100m);
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.distance_less_100m)");
        } else if (100 <= distance && 1000 > distance) {
            String pattern = context.getString(R.string.distance_unit_m);
            Intrinsics.checkNotNullExpressionValue(pattern, "context.getString(R.string.distance_unit_m)");
            // Meters from 100 to 999 are filled into the distance_unit_m pattern as whole numbers.
            text = TraceHelper.formatString(new Object[]{Long.valueOf(distance)}, 1, pattern, "java.lang.String.format(format, *args)");
        } else if (1000 <= distance && 100000 >= distance) {
            // Kilometres keep one truncated decimal: 1550 gives hundreds 15 and "1.5", 2000 gives
            // "2", and the upper limit 100000 gives "100".
            long hundreds = distance / 100;
            double hundredsValue = (double) hundreds;
            Double.isNaN(hundredsValue);
            double km = hundredsValue / 10.0d;
            long wholeKm = hundreds / 10;
            double truncatedKm = (double) ((long) km);
            Double.isNaN(truncatedKm);
            boolean hasFraction = km != truncatedKm;
            String pattern = context.getString(R.string.distance_unit_km);
            Intrinsics.checkNotNullExpressionValue(pattern, "context.getString(R.string.distance_unit_km)");
            Object[] args = new Object[1];
            args[0] = hasFraction ? String.valueOf(km) : String.valueOf(wholeKm);
            String format = String.format(pattern, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            text = format;
        } else if (100000 < distance) {
            text = context.getString(R.string.distance_longer_100km);
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.distance_longer_100km)");
        }
        AppMethodBeat.o(44051);
        return text;
    }

    /**
     * Builds a "%.Nf" pattern from digits, so value 1, total 3 and digits 2 give "33.33". A
     * negative value, or a total of zero or less, prints 0 with the same digits, such as "0.00".
     * String.format without a Locale uses the default locale, so the separator can be a comma.
     */
    public static final String formatPercent(float value, float total, int digits) {
        AppMethodBeat.i(44067);
        String pattern = "%." + digits + "f";
        Object[] args = new Object[1];
        args[0] = Float.valueOf(value >= ((float) 0) && total > ((float) 0) ? (value * ((float) 100)) / total : (float) 0);
        String format = String.format(pattern, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        AppMethodBeat.o(44067);
        return format;
    }

    public static String formatPercent$default(float value, float total, int digits, int mask) {
        AppMethodBeat.i(44070);
        // Bit 4 of mask marks an omitted digits argument and replaces it with 4, so
        // formatPercent$default(1, 3, 0, 4) gives "33.3333".
        if ((mask & 4) != 0) {
            digits = 4;
        }
        String formatPercent = formatPercent(value, total, digits);
        AppMethodBeat.o(44070);
        return formatPercent;
    }

    // The names that the alteno, topic and video views use for the formats above.
    /** Two decimals for amounts of money below 1000, such as "12.50". */
    public static final java.text.DecimalFormat mDecimalFormat = new java.text.DecimalFormat("0.00");

    /** A count abbreviated from 1000 with up to two decimals ("1.23K"). */
    public static String formatCountDecimal(long count) {
        return formatCountShort(count);
    }

    /**
     * The int is widened to long, so results match the long overload.
     */
    public static String formatCountDecimal(int count) {
        return formatCountShort(count);
    }

    /** A count abbreviated from 10000, in lakh and crore when useLakh is set. */
    public static String formatCountLocalized(long count, boolean useLakh) {
        // Lakh is used only from 100000 to 999999; larger counts still get M or B even when
        // useLakh is set.
        return formatCount(count, useLakh);
    }

    public static String formatCountLocalized(int count, boolean useLakh) {
        return formatCount(count, useLakh);
    }

    /** A count abbreviated from 1000 ("1.5K"). */
    public static String formatCountK(long count) {
        return formatCountShort(count);
    }

    /**
     * Gives the same result as formatCountLocalized: formatCount with the given useLakh.
     */
    public static String getThousandShow(long count, boolean useLakh) {
        return formatCount(count, useLakh);
    }

    /** value as a percentage of total, with the given number of digits. */
    public static String formatPercentage(long value, long total, int digits) {
        return formatPercent((float) value, (float) total, digits);
    }
}
