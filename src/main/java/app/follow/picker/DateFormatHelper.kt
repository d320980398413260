package app.follow.picker

import com.bigkoo.pickerview.view.TimePickerView
import com.tencent.matrix.trace.core.AppMethodBeat

object DateFormatHelper {
    @JvmField var pickerView: TimePickerView? = null

    /** Reverses the order of the three dash-separated parts; returns "" for any other input. */
    fun convertDateFormat(string: String): String? {
        AppMethodBeat.i(43506)
        var newDate: String? = ""
        try {
            // Trailing empty parts are kept, so "1-2-" splits into three parts and returns "-2-1",
            // while "a-b" returns "".
            val data = string.split("-".toRegex()).toTypedArray()
            newDate = if (data.size == 3) data[2] + "-" + data[1] + "-" + data[0] else ""
        } catch (e: Exception) {
        }
        AppMethodBeat.o(43506)
        return newDate
    }
}
