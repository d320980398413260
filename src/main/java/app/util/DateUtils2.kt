/*
 * Turns timestamps and durations into short strings and compares times by calendar day. The three
 * shared formatter fields serve only formatRelativeTime; the other formatters make a new one per
 * call. Each AppMethodBeat.i is closed by its matching AppMethodBeat.o before every return, so a
 * new return path must do the same.
 */
package app.util

import android.content.Context
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils2 {

    private var minFormat = SimpleDateFormat("HH:mm", Locale.US)
    private var dayFormat = SimpleDateFormat("MM-dd", Locale.US)
    private var yearFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * True when days is below 1, when the gap in either direction exceeds days whole 24-hour
     * spans, or when local day numbers differ by days or more; with days = 1, yesterday 23:00
     * checked at 01:00 today is only 2 hours off yet counts as outdated.
     */
    @JvmStatic
    fun isOutdated(timestamp: Long, days: Int): Boolean {
        AppMethodBeat.i(61439);
        if (days < 1) {
            AppMethodBeat.o(61439);
            return true
        }

        val now = System.currentTimeMillis()
        // 24L keeps the product Long, so large days values cannot overflow Int.
        if (Math.abs(now - timestamp) > days * 24L * 60 * 60 * 1000) {
            AppMethodBeat.o(61439);
            return true
        }
        val timeZone = Calendar.getInstance().timeZone
        val rawOffset = timeZone.rawOffset.toLong()
        // Local day numbers come from rawOffset, which excludes any daylight-saving shift.
        val currentDay = (now + rawOffset) / (24 * 60 * 60 * 1000)
        val beforeDay = (timestamp + rawOffset) / (24 * 60 * 60 * 1000)
        val result = currentDay - beforeDay > days - 1
        AppMethodBeat.o(61439);
        return result
    }

    /**
     * 将秒转换为 00:00:08 或 00:00
     */
    @JvmStatic
    fun formatSeconds(seconds: Long): String {
        AppMethodBeat.i(61354);
        val str = formatDuration(seconds * 1000)
        AppMethodBeat.o(61354);
        return str
    }

    /**
     * 格式化日期 2018-07-09
     */
    @JvmStatic
    fun getCurrentDate(): String {
        AppMethodBeat.i(61369);
        val now = Date()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val result = format.format(now)
        AppMethodBeat.o(61369);
        return result
    }

    /**
     * Returns date2 minus date1 in days, negative when date2 is earlier; e.g. 2018-07-01 and
     * 2018-07-09 give 8. Null, empty or unparsable input returns 0 because days keeps its initial
     * value.
     */
    @JvmStatic
    fun daysBetween(date1_: String?, date2_: String?): Int {
        AppMethodBeat.i(61403);
        if (date1_.isNullOrEmpty() || date2_.isNullOrEmpty()) {
            AppMethodBeat.o(61403);
            return 0
        }
        var days: Long = 0
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // In UTC each parsed date is midnight with no daylight-saving shift, so the difference is
        // a whole number of days.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            // 获取前一个日期的毫秒数(距离1970年) 如果字符串的格式不是yyyy-MM-dd
            // 此处会抛出ParseException异常
            val date = sdf.parse(date1_)
            val beforDateTime = date.time // 获得Date类型的毫秒数
            // 获取第二个日期的毫秒数(距离1970年)
            val date2 = sdf.parse(date2_)
            val afterDateTime = date2.time // 获得Date类型的毫秒数
            days = (afterDateTime - beforDateTime) / (1000 * 60 * 60 * 24)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val result = days.toInt()
        AppMethodBeat.o(61403);
        return result
    }

    /**
     * 格式化日期 2018-07-09
     */
    @JvmStatic
    fun formatDate(timeStamp: Long): String {
        AppMethodBeat.i(61386);
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val result = format.format(timeStamp)
        AppMethodBeat.o(61386);
        return result
    }

    /**
     * 格式化日期 07-09 16:40:02
     */
    @JvmStatic
    fun formatDateTime(timeStamp: Long): String {
        AppMethodBeat.i(61397);
        val format = SimpleDateFormat("MM-dd HH:mm:ss", Locale.US)
        val result = format.format(timeStamp)
        AppMethodBeat.o(61397);
        return result
    }

    @JvmStatic
    fun isToday(timestamp: Long): Boolean {
        AppMethodBeat.i(61419);
        // True when within 24 hours in either direction and on the same local day number, so a
        // time later today also counts.
        val result = !isOutdated(timestamp, 1)
        AppMethodBeat.o(61419);
        return result
    }

    /**
     * 时间相对性描述
     */
    fun formatRelativeTime(context: Context?, date: Date): String {
        AppMethodBeat.i(61341);
        if (context == null) {
            AppMethodBeat.o(61341);
            return ""
        }
        val now = Date()
        AppMethodBeat.i(61349);
        val ndate = Calendar.getInstance()
        ndate.time = date
        val nnow = Calendar.getInstance()
        nnow.time = now
        var diff = now.time - date.time
        // A future date clamps to zero difference and so reads as the just_now text.
        if (diff < 0) {
            diff = 0
        }
        val isThisYear = ndate[Calendar.YEAR] == nnow[Calendar.YEAR]
        val isThisDay =
            ndate[Calendar.DAY_OF_YEAR] == nnow[Calendar.DAY_OF_YEAR]
        // Day of year alone is enough here because it is tested only after the year matches; e.g.
        // three hours ago today prints HH:mm, and any date last year prints yyyy-MM-dd.
        val result = when {
            diff < 60 * 1000 -> context.resources.getString(R.string.just_now)
            !isThisYear -> yearFormat.format(date)
            !isThisDay -> dayFormat.format(date)
            else -> minFormat.format(date)
        }
        AppMethodBeat.o(61349);
        AppMethodBeat.o(61341);
        return result
    }

    /**
     * Divides the input by 1,000,000, rounds half up and splits the result as seconds; e.g.
     * 3,725,000,000 gives 3725, printed 01:02:05, and below 3600 the hour field is dropped.
     */
    fun formatDuration(durationMs: Long): String {
        AppMethodBeat.i(61360);
        val duration: Int = (0.5 + durationMs / 1000000.0).toInt()

        val hours = duration / 3600
        val minutes = duration % 3600 / 60
        val secs = duration % 60
        if (durationMs == 0L) {
            AppMethodBeat.o(61360);
            return "00:00"
        }

        val result = if (hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, secs)
        }
        AppMethodBeat.o(61360);
        return result
    }

    /**
     * 计算两个日期相隔的天数
     */
    fun getDaysBetween(start: Long, end: Long): Int {
        // Same-year dates compare day of year, so 23:00 to 01:00 the next day counts 1; across a
        // year boundary whole elapsed 24-hour spans are truncated, so 31 Dec 23:00 to 1 Jan 01:00
        // counts 0.
        AppMethodBeat.i(61425);
        val startCal = Calendar.getInstance()
        startCal.time = Date(start)

        val endCal = Calendar.getInstance()
        endCal.time = Date(end)

        var daysBetween: Int
        var sameYear = startCal[Calendar.YEAR] == endCal[Calendar.YEAR]
        if (sameYear) {
            val day1 = endCal[Calendar.DAY_OF_YEAR]
            val day2 = startCal[Calendar.DAY_OF_YEAR]
            daysBetween = Math.abs(day1 - day2)
        } else {
            daysBetween = Math.abs((((end / 1000) - (start / 1000)) / 60 / 60 / 24).toInt())
        }
        AppMethodBeat.o(61425);
        return daysBetween
    }

    fun getHourOfDay(millis: Long): Int {
        // Works on epoch time with no zone offset, so the hour is in UTC; e.g. 90,000,000 ms is 25
        // hours, giving 1.
        return ((millis / 1000) / 60 / 60 % 24).toInt()
    }
}
