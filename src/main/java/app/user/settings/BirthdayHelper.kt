/*
 * Turns a yyyy-MM-dd birthday string into a whole-year age and maps ages to group numbers. It
 * returns -1 for missing or future birthdays, and also offers a helper that strips dashes.
 */
package app.user.settings

import com.tencent.matrix.trace.core.AppMethodBeat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object BirthdayHelper {

    fun getAge(birthday: String?): Int {
        AppMethodBeat.i(49264)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        if (birthday == null || birthday.isEmpty()) {
            AppMethodBeat.o(49264)
            return -1
        }
        // Text that doesn't fit the pattern makes parse throw ParseException, and nothing here
        // catches it.
        val birthDate: Date = sdf.parse(birthday)
        val today = Calendar.getInstance()
        val birth = Calendar.getInstance()
        today.time = Date()
        birth.time = birthDate
        var age = today[Calendar.YEAR] - birth[Calendar.YEAR]
        // A future birthday gives -1, the same result as a missing one.
        if (birth.after(today)) {
            AppMethodBeat.o(49264)
            return -1
        }
        // Subtracts a year if this year's birthday hasn't come yet: born in September and checked
        // in March, 24 years on by calendar year, the result is 24 - 1 = 23.
        if (today[Calendar.MONTH] < birth[Calendar.MONTH] || (today[Calendar.MONTH] == birth[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] < birth[Calendar.DAY_OF_MONTH])) {
            --age
        }
        AppMethodBeat.o(49264)
        return age
    }

    fun stripDashes(birthday: String): String {
        AppMethodBeat.i(49238)
        var data = birthday.replace("-", "")
        AppMethodBeat.o(49238)
        return data
    }

    /**
     * Negative ages, including -1 from getAge, fall to group 0; ages 65 and above map to 9.
     */
    fun ageToGroup(age: Int): Int {
        return when {
            age in 0..7 -> 1
            age in 8..12 -> 2
            age in 13..17 -> 3
            age in 18..24 -> 4
            age in 25..34 -> 5
            age in 35..44 -> 6
            age in 45..54 -> 7
            age in 55..64 -> 8
            age >= 65 -> 9
            else -> 0
        }
    }
}
