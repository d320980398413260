/*
 * Formats timestamps and dates as strings and counts days between them. Most methods use fresh
 * SimpleDateFormat objects in Locale.US, while formatRelativeTime reuses the three shared static
 * formatters. There are two ways of counting days. daysBetweenDates parses yyyy-MM-dd strings in
 * UTC. daysBetweenTimestamps and the day tests isOlderThanDays, isNotWithinLastDay and isToday
 * work from epoch milliseconds in the default time zone. The static getDaysBetween and
 * formatMillisDuration reach instance methods through INSTANCE, which has no instance fields.
 */
package app.util;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.zilibase.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils2 {
    public static final DateUtils2 INSTANCE = new DateUtils2();
    /**
     * formatRelativeTime picks one of these shared formatters: MM-dd for another day of the same
     * year, HH:mm for the same day, yyyy-MM-dd for another year. All of them use the default time
     * zone.
     */
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd", Locale.US);
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("HH:mm", Locale.US);
    public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    static {
        AppMethodBeat.i(50961);
        AppMethodBeat.o(50961);
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone. A Long is passed because
     * DateFormat.format(Object) takes a Number as milliseconds since the epoch.
     */
    public static final String formatDate(long timeStamp) {
        AppMethodBeat.i(50905);
        String stringDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Long.valueOf(timeStamp));
        Intrinsics.checkNotNullExpressionValue(stringDate, "formatter.format(timeStamp)");
        AppMethodBeat.o(50905);
        return stringDate;
    }

    public static final String getTodayDate() {
        AppMethodBeat.i(50888);
        Date currentTime = new Date();
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(currentTime);
        Intrinsics.checkNotNullExpressionValue(todayDate, "formatter.format(currentTime)");
        AppMethodBeat.o(50888);
        return todayDate;
    }

    /**
     * Returns whole days from startDate to endDate, negative when endDate is earlier. Null, empty
     * or unparsable input gives 0.
     */
    public static final int daysBetweenDates(String startDate, String endDate) {
        AppMethodBeat.i(50919);
        if (!(startDate == null || startDate.length() == 0)) {
            if (!(endDate == null || endDate.length() == 0)) {
                long days;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // UTC has no daylight-saving shifts, so consecutive parsed midnights are exactly
                // 86,400,000 ms apart and the division below gives exact day counts. For example,
                // an end date three calendar days after the start gives 3, and swapping the two
                // gives -3.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    Date date = sdf.parse(startDate);
                    Intrinsics.checkNotNullExpressionValue(date, "formatter.parse(startDate)");
                    long time = date.getTime();
                    Date endDate1 = sdf.parse(endDate);
                    Intrinsics.checkNotNullExpressionValue(endDate1, "formatter.parse(endDate)");
                    days = (endDate1.getTime() - time) / 86400000;
                } catch (ParseException e) {
                    e.printStackTrace();
                    days = 0;
                }
                int i = (int) days;
                AppMethodBeat.o(50919);
                return i;
            }
        }
        AppMethodBeat.o(50919);
        return 0;
    }

    /**
     * Month-day and 24-hour time with seconds, without a year, in the default time zone.
     */
    public static final String formatDateTime(long timeStamp) {
        AppMethodBeat.i(50914);
        String dateTimeStr = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(Long.valueOf(timeStamp));
        Intrinsics.checkNotNullExpressionValue(dateTimeStr, "formatter.format(timeStamp)");
        AppMethodBeat.o(50914);
        return dateTimeStr;
    }

    /**
     * Answers whether timeStamp is at least `days` local calendar days away from now. A days value
     * below 1 always answers true.
     */
    public static final boolean isOlderThanDays(long timeStamp, int days) {
        AppMethodBeat.i(50956);
        boolean z = true;
        if (days < 1) {
            AppMethodBeat.o(50956);
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // A gap of more than days × 86,400,000 ms in either direction counts as old without the
        // calendar check. The product is computed in long so that large day counts do not overflow
        // int.
        if (Math.abs(currentTimeMillis - timeStamp) > (long) days * 86400000L) {
            AppMethodBeat.o(50956);
            return true;
        }
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
        TimeZone timeZone = instance.getTimeZone();
        Intrinsics.checkNotNullExpressionValue(timeZone, "Calendar.getInstance().timeZone");
        // The default zone's raw offset is added to both instants so that integer division by
        // 86,400,000 yields local day numbers. The raw offset does not include any daylight-saving
        // shift.
        long j = (long) timeZone.getRawOffset();
        // Compare local calendar days rather than raw elapsed time
        if (((currentTimeMillis + j) / 86400000L) - ((j + timeStamp) / 86400000L) <= ((long) (days - 1))) {
            // Example with days = 2: now is 10:00 local and timeStamp is 23:00 two local days
            // earlier. The 35 h gap passes the first check, but the day numbers differ by 2, which
            // exceeds days - 1 = 1, so the result stays true. A timeStamp on a later local day
            // gives a negative difference and therefore false.
            z = false;
        }
        AppMethodBeat.o(50956);
        return z;
    }

    /**
     * True only when timeStamp is within 24 hours of now and its local day number is not before
     * today's, which is exactly when isOlderThanDays with days = 1 answers false.
     */
    public static final boolean isNotWithinLastDay(long timeStamp) {
        AppMethodBeat.i(50936);
        boolean z = !isOlderThanDays(timeStamp, 1);
        AppMethodBeat.o(50936);
        return z;
    }

    /** True when timeStamp is on the current local day (the same test as isNotWithinLastDay). */
    public static final boolean isToday(long timeStamp) {
        return isNotWithinLastDay(timeStamp);
    }

    /** Days between two instants, as daysBetweenTimestamps counts them. */
    public static final int getDaysBetween(long start, long end) {
        return INSTANCE.daysBetweenTimestamps(start, end);
    }

    /**
     * Returns a short label for start: the just_now string when less than a minute has passed,
     * HH:mm on the same day, MM-dd on another day of the same year, and yyyy-MM-dd in another
     * year. A null context gives an empty string. start must be non-null, because its time is
     * read.
     */
    public final String formatRelativeTime(Context context, Date start) {
        String timeString = "";
        AppMethodBeat.i(50856);
        String str;
        if (context == null) {
            AppMethodBeat.o(50856);
            return timeString;
        }
        Date end = new Date();
        AppMethodBeat.i(50865);
        Calendar calendarStart = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendarStart, "calendarStart");
        calendarStart.setTime(start);
        Calendar calendarEnd = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendarEnd, "calendarEnd");
        calendarEnd.setTime(end);
        long duraTime = end.getTime() - start.getTime();
        // A start in the future is treated as zero elapsed time, so it always reads as just now.
        if (duraTime < 0) {
            duraTime = 0;
        }
        // Calendar field 1 is YEAR and field 6 is DAY_OF_YEAR. isDay alone ignores the year, so
        // the branches below consult it only after isYear has passed.
        boolean isYear = calendarStart.get(1) == calendarEnd.get(1);
        boolean isDay = calendarStart.get(6) == calendarEnd.get(6);
        if (duraTime < 60000) {
            str = context.getResources().getString(R.string.just_now);
            Intrinsics.checkNotNullExpressionValue(str, "context.resources.getString(R.string.just_now)");
            AppMethodBeat.o(50865);
            AppMethodBeat.o(50856);
            return str;
        } else if (!isYear) {
            str = yearFormat.format(start);
            Intrinsics.checkNotNullExpressionValue(str, "yearFormate.format(startDate)");
            AppMethodBeat.o(50865);
            AppMethodBeat.o(50856);
            return str;
        } else if (isDay) {
            str = minuteFormat.format(start);
            Intrinsics.checkNotNullExpressionValue(str, "minFormate.format(startDate)");
            AppMethodBeat.o(50865);
            AppMethodBeat.o(50856);
            return str;
        } else {
            str = dayFormat.format(start);
            Intrinsics.checkNotNullExpressionValue(str, "dayFormate.format(startDate)");
            AppMethodBeat.o(50865);
            AppMethodBeat.o(50856);
            return str;
        }
    }

    /**
     * Divides the input by 1,000,000 and rounds to the nearest whole second. It prints HH:MM:SS
     * when there is at least one hour, otherwise MM:SS. For example, 3,725,000,000 gives 3725 s,
     * which is 1 h 2 min 5 s, so "01:02:05"; 90,000,000 gives "01:30".
     */
    public final String formatDuration(long milliseconds) {
        AppMethodBeat.i(50881);
        // Adding 0.5 before the int cast rounds halves up for non-negative input, so 1,500,000
        // gives 2 s.
        int seconds = (int) (((double) milliseconds) / 1000000.0d + 0.5);
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = (seconds % 3600) % 60;
        // Zero returns early. A small nonzero input that rounds to 0 s also prints 00:00, through
        // the MM:SS branch.
        if (milliseconds == 0) {
            String str = "00:00";
            AppMethodBeat.o(50881);
            return str;
        }
        String format;
        if (hour > 0) {
            format = String.format(Locale.US, "%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)}, 3));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
            AppMethodBeat.o(50881);
            return format;
        }
        format = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minute), Integer.valueOf(second)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        AppMethodBeat.o(50881);
        return format;
    }

    /**
     * Multiplies by 1000 so that formatDuration's division by 1,000,000 turns milliseconds into
     * seconds. For example, 90,000 ms gives "01:30".
     */
    public static final String formatMillisDuration(long millis) {
        AppMethodBeat.i(50867);
        String formatDuration = INSTANCE.formatDuration(1000 * millis);
        AppMethodBeat.o(50867);
        return formatDuration;
    }

    /**
     * Counts days between two instants in the default time zone; the argument order does not
     * matter. Within one year it is the absolute difference of DAY_OF_YEAR, so 23:59 and the next
     * day's 00:01 count as 1. Across years it falls back to whole elapsed days, truncated, so the
     * same two minutes spanning New Year's Eve count as 0.
     */
    public final int daysBetweenTimestamps(long timestamp1, long timestamp2) {
        AppMethodBeat.i(50941);
        long days;
        Calendar calendar1 = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar1, "calendarStart");
        calendar1.setTime(new Date(timestamp1));
        Calendar calendar2 = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar2, "calendarEnd");
        calendar2.setTime(new Date(timestamp2));
        if (calendar1.get(1) == calendar2.get(1)) {
            days = (long) Math.abs(calendar2.get(6) - calendar1.get(6));
        } else {
            days = (long) Math.abs((int) (((timestamp2 / 1000) - (timestamp1 / 1000)) / 3600 / 24));
        }
        int i = (int) days;
        AppMethodBeat.o(50941);
        return i;
    }

    /**
     * Hour of day in UTC from epoch milliseconds, ignoring the device time zone. For example,
     * 90,000,000 ms is 25 hours, which gives 1.
     */
    public final int getHourOfDay(long timeStamp) {
        return (int) ((timeStamp / 1000) / 60 / 60 % 24);
    }
}
