/*
 * Converts between stored birthday strings and ages. calculateAge parses "yyyy-MM-dd", counts full
 * years up to now, and returns -1 for an empty or future date. formatBirthday removes the hyphens.
 * ageBracket maps an age to a bucket number from 0 to 9.
 */
package app.user.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BirthdayUtils {
    public static final BirthdayUtils INSTANCE;

    static {
        AppMethodBeat.i(40311);
        INSTANCE = new BirthdayUtils();
        AppMethodBeat.o(40311);
    }

    public final int calculateAge(String birthday) throws ParseException {
        AppMethodBeat.i(40295);
        // A new formatter is created on each call. It stays lenient, so an out-of-range month or
        // day rolls over instead of raising ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (birthday == null || birthday.length() == 0) {
            AppMethodBeat.o(40295);
            return -1;
        }
        Date parse = simpleDateFormat.parse(birthday);
        Intrinsics.checkNotNullExpressionValue(parse, "df.parse(birthday)");
        Calendar today = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(today, "Calendar.getInstance()");
        Calendar birthDay = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(birthDay, "Calendar.getInstance()");
        today.setTime(new Date());
        birthDay.setTime(parse);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
        int i = today.get(1) - birthDay.get(1);
        // The parsed date is midnight, so a birthday falling today is not "after" now and yields
        // full years.
        if (birthDay.after(today)) {
            AppMethodBeat.o(40295);
            return -1;
        }
        // Subtracts one year until today's month and day reach the birth month and day. Example: a
        // year difference of 24, today on February 9 and a birthday on April 10 give 23.
        if (today.get(2) < birthDay.get(2) || (today.get(2) == birthDay.get(2) && today.get(5) < birthDay.get(5))) {
            i--;
        }
        AppMethodBeat.o(40295);
        return i;
    }

    public final String formatBirthday(String birthday) {
        AppMethodBeat.i(40279);
        Intrinsics.checkNotNullParameter(birthday, "birthday");
        // Strips every hyphen, so "1999-04-10" becomes "19990410".
        String replace = StringsKt.replace(birthday, "-", "", false);
        AppMethodBeat.o(40279);
        return replace;
    }

    public final int ageBracket(int age) {
        // Uses inclusive ranges: 0–7 gives 1, 8–12 gives 2, and so on up to 65 and older, which
        // gives 9. A negative age, such as the -1 returned by calculateAge, gives 0. For example,
        // an age of 30 gives 5.
        return age >= 0 && 7 >= age ? 1 : 8 <= age && 12 >= age ? 2 : 13 <= age && 17 >= age ? 3 : 18 <= age && 24 >= age ? 4 : 25 <= age && 34 >= age ? 5 : 35 <= age && 44 >= age ? 6 : 45 <= age && 54 >= age ? 7 : 55 <= age && 64 >= age ? 8 : age >= 65 ? 9 : 0;
    }
}
