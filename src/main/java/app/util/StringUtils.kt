/*
 * String helpers that normalize null-like values, cut text without splitting surrogate pairs, and
 * format ints and tag lists. isNullString treats null, empty and "null" in any case as missing,
 * and defaultToEmpty and defaultToNone build on it. nullToEmpty checks only for null.
 */
package app.util

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Locale

object StringUtils {
    @JvmStatic
    fun defaultToEmpty(value: String?): String {
        AppMethodBeat.i(52968);
        // The !! below cannot fail, because isNullString is true for null, so value is non-null in
        // the else branch.
        val result = if (isNullString(value))
            ""
        else
            value
        AppMethodBeat.o(52968);
        return result!!
    }

    @JvmStatic
    fun defaultToNone(value: String?): String {
        AppMethodBeat.i(52974);
        // Same rule as defaultToEmpty, with "none" as the fallback; e.g. "NULL" gives "none".
        val result = if (isNullString(value))
            "none"
        else
            value
        AppMethodBeat.o(52974);
        return result!!
    }

    /** null becomes ""; any other value, "null" included, is kept. */
    @JvmStatic
    fun nullToEmpty(value: String?): String = value ?: ""

    /** The value's string form, "null" for null. */
    @JvmStatic
    fun valueOf(value: Any?): String = value.toString()

    @JvmStatic
    fun isNullString(value: String?): Boolean {
        AppMethodBeat.i(52962);
        // E.g. "Null" and "" are true, while " null" is false because nothing is trimmed.
        val result = (TextUtils.isEmpty(value) || "null" == value?.lowercase(Locale.getDefault()))
        AppMethodBeat.o(52962);
        return result
    }

    @JvmStatic
    fun safeSubstring(maxLength: Int, value: String?): String {
        AppMethodBeat.i(52984);
        var endIndex = maxLength
        //高代理项的范围从0xD800到0xDBFF，低代理项的范围从0xDC00到0xDFFF
        val result = if (endIndex > 0 && !value.isNullOrEmpty()) {
            if (endIndex < value.length) {
                //避免Substring字符串裁剪导致乱码
                while (Character.isHighSurrogate(value[endIndex - 1])) {
                    endIndex -= 1

                    // Reaching 0 means not even one whole character fits, so "" is returned.
                    if (endIndex == 0) {
                        AppMethodBeat.o(52984);
                        return ""
                    }
                }
                value.substring(0, endIndex)
            } else {
                // A maxLength at or past the length returns the value unchanged.
                value
            }
        } else {
            ""
        }
        AppMethodBeat.o(52984);
        return result
    }

    @JvmStatic
    fun intToString(value: Int?): String {
        AppMethodBeat.i(52979);
        // null gives "0".
        val result = "${value ?: 0}"
        AppMethodBeat.o(52979);
        return result
    }

    @JvmStatic
    fun replaceLeadingDash(input: String?): String{
        AppMethodBeat.i(52993);
        if (input!=null){
            // Only a leading dash triggers the change, but then every dash becomes a space; e.g.
            // "-1-2" gives " 1 2", while "1-2" stays as it is.
            val result = if (input.startsWith("-")) {
                input.replace("-", " ")
            } else {
                input
            }
            AppMethodBeat.o(52993);
            return result
        }

        AppMethodBeat.o(52993);
        return ""
    }

    @JvmStatic
    fun joinWithComma(tags: List<String>?): String {
        AppMethodBeat.i(52998);
        // A null or empty list gives ""; elements are joined without spaces, e.g. [a, b] gives
        // "a,b".
        val result = if (tags.isNullOrEmpty()
        ) {
            ""
        } else {
            tags.joinToString(",")
        }
        AppMethodBeat.o(52998);
        return result
    }
}
