/*
 * Reverses the order of the three hyphen-separated parts of a string, so "1-2-3" becomes "3-2-1".
 * Any other part count, or any exception, yields an empty string.
 */
package app.picker

import com.bigkoo.pickerview.view.TimePickerView
import com.tencent.matrix.trace.core.AppMethodBeat

object DateFormatter {
    @JvmField
    var timePickerView: TimePickerView? = null

    fun convertDateFormat(string: String): String {
        AppMethodBeat.i(52414)
        var result: String
        try {
            val split = string.split("-")
            result = if (split.size == 3) split[2] + "-" + split[1] + "-" + split[0] else ""
        } catch (e: Exception) {
            result = ""
        }
        AppMethodBeat.o(52414)
        return result
    }
}
