/*
 * Null-tolerant string helpers that normalise missing values. isNullOrEmptyText treats null, the
 * empty string and the text "null" in any case as missing. emptyIfBlank and nullIfEmptyOrNone
 * replace such values with "" or "none". The other helpers turn a nullable Integer into text,
 * shorten a string without splitting a surrogate pair, swap dashes for spaces, and join a list
 * with commas.
 */
package app.util;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StringDateUtilsKt {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        AppMethodBeat.i(43992);
        AppMethodBeat.o(43992);
    }

    public static final String emptyIfBlank(String text) {
        AppMethodBeat.i(43953);
        String str = "";
        text = (StringDateUtilsKt.isNullOrEmptyText(text) || text == null) ? str : text;
        AppMethodBeat.o(43953);
        return text;
    }

    public static final boolean isNullOrEmptyText(String text) {
        boolean z = false;
        AppMethodBeat.i(43951);
        if (!TextUtils.isEmpty(text)) {
            String str = "null";
            // Lower-cases before comparing, so "NULL" and "Null" also count as missing.
            if (Intrinsics.areEqual((Object) str, text != null ? text.toLowerCase() : null)) {
                z = true;
            }
        } else {
            z = true;
        }
        AppMethodBeat.o(43951);
        return z;
    }

    public static final String nullIfEmptyOrNone(String text) {
        AppMethodBeat.i(43958);
        String str = "none";
        // Missing values become the literal "none", for example "NULL" gives "none"; any other
        // text is returned as is.
        text = (StringDateUtilsKt.isNullOrEmptyText(text) || text == null) ? str : text;
        AppMethodBeat.o(43958);
        return text;
    }

    public static final String integerToString(Integer value) {
        AppMethodBeat.i(43961);
        // A null Integer prints as DEFAULT_VALUE, so the result is "0".
        String result = String.valueOf(value != null ? value.intValue() : DEFAULT_VALUE);
        AppMethodBeat.o(43961);
        return result;
    }

    /**
     * Keeps the first length chars. A length of zero or less, or a null or empty string, gives "".
     * A length at or beyond the string's size returns the string unchanged.
     */
    public static final String substringBeforeSurrogate(int length, String subString) {
        AppMethodBeat.i(43967);
        if (length <= 0 || subString == null || subString.length() == 0) {
            subString = "";
        } else if (length < subString.length()) {
            // Step back so that a surrogate pair is not cut in half
            while (Character.isHighSurrogate(subString.charAt(length - 1))) {
                // Example: for a, b and then an emoji stored as a high and a low surrogate, length
                // 3 would end on the high surrogate. It steps back to 2 and returns "ab".
                length--;
                if (length == 0) {
                    AppMethodBeat.o(43967);
                    return "";
                }
            }
            String substring = subString.substring(0, length);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            subString = substring;
        }
        AppMethodBeat.o(43967);
        return subString;
    }

    public static final String replaceDashWithSpace(String text) {
        AppMethodBeat.i(43973);
        if (text != null) {
            if (StringsKt.contains((CharSequence) text, (CharSequence) "-", false)) {
                // Replaces every "-", not just the first; null input gives "".
                text = StringsKt.replace(text, "-", " ", false);
                AppMethodBeat.o(43973);
                return text;
            }
            AppMethodBeat.o(43973);
            return text;
        }
        AppMethodBeat.o(43973);
        return "";
    }

    public static final String joinWithComma(List<String> list) {
        AppMethodBeat.i(43977);
        // Joins with a bare comma and no spaces, so [a, b] gives "a,b"; a null or empty list gives
        // "".
        String result = (list == null || list.isEmpty()) ? "" : TextUtils.join(",", list);
        AppMethodBeat.o(43977);
        return result;
    }
}
