/*
 * Records once per calendar day how the app was entered, and turns the stored entry way back into
 * a report label. recordDailyEnter compares today's day of the year with the last stored day. On a
 * new day, or when no way is stored yet, it saves the day, the way and the push id in PrefsHelper.
 * It then registers the label from getDailyEnterWay as the "daily_source" property.
 * getDailyEnterWay reads the same "key_daily_enter_way" and "key_daily_push_id" entries, so it
 * reports whatever recordDailyEnter last wrote.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Calendar;

import app.trace.util.TraceHelper;
import app.status.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;
import miui.common.log.LogRecorder;

public final class DailyLaunchHelper {

    public static final DailyLaunchHelper INSTANCE;

    static {
        AppMethodBeat.i(39342);
        INSTANCE = new DailyLaunchHelper();
        AppMethodBeat.o(39342);
    }

    public static final String getDailyEnterWay() {
        String str;
        AppMethodBeat.i(39308);
        AppMethodBeat.i(39324);
        int way = PrefsHelper.getInt("key_daily_enter_way", -1);
        AppMethodBeat.o(39324);
        // -1 is the default when nothing has been stored yet, and it maps to "unknown".
        if (way != -1) {
            if (way == 8) {
                str = "upload";
            } else if (way == 16) {
                str = "opush";
            } else if (way == 1) {
                // a push launch reports the push id itself
                AppMethodBeat.i(39332);
                // For way 1 the label is the stored push id itself, which is "" when none was
                // saved.
                String string = PrefsHelper.getString("key_daily_push_id", "");
                Intrinsics.checkNotNullExpressionValue(string, "PrefsHelper.getString(KEY_DAILY_PUSH_ID, \"\")");
                AppMethodBeat.o(39332);
                str = string;
            } else if (way != 2) {
                // Way 21 gives "link", 22 gives "link2", and every other value not matched above,
                // for example 0 or 5, gives "launcher".
                str = way != 21 ? way != 22 ? "launcher" : "link2" : "link";
            } else {
                str = "share";
            }
        } else {
            str = "unknown";
        }
        AppMethodBeat.o(39308);
        return str;
    }

    public static final void recordDailyEnter(int way, String pushId) {
        AppMethodBeat.i(39303);
        Intrinsics.checkNotNullParameter(pushId, "pushId");
        AppMethodBeat.i(39337);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        AppMethodBeat.o(39337);
        AppMethodBeat.i(39315);
        int recordDay = PrefsHelper.getInt("key_daily_record_day", 0);
        AppMethodBeat.o(39315);
        AppMethodBeat.i(39324);
        int olderWay = PrefsHelper.getInt("key_daily_enter_way", -1);
        AppMethodBeat.o(39324);
        // recordDay defaults to 0 while DAY_OF_YEAR starts at 1, so the first call always passes;
        // the abs test amounts to today != recordDay.
        if (Math.abs(today - recordDay) > 0 || olderWay == -1) {
            LogRecorder.d(3, "DailyLaunchHelper", TraceHelper.concatFour("update daily enter way: ", way, ", older way: ", olderWay));
            AppMethodBeat.i(39313);
            PrefsHelper.putInt("key_daily_record_day", today);
            AppMethodBeat.o(39313);
            // The day is already saved at this point, so when the way is unchanged and a push id
            // is stored, the method returns without overwriting the way or push id and without
            // registering the property again.
            if (olderWay == way) {
                AppMethodBeat.i(39332);
                String string = PrefsHelper.getString("key_daily_push_id", "");
                Intrinsics.checkNotNullExpressionValue(string, "PrefsHelper.getString(KEY_DAILY_PUSH_ID, \"\")");
                AppMethodBeat.o(39332);
                if (!(string.length() == 0)) {
                    AppMethodBeat.o(39303);
                    return;
                }
            }
            AppMethodBeat.i(39319);
            PrefsHelper.putInt("key_daily_enter_way", way);
            AppMethodBeat.o(39319);
            AppMethodBeat.i(39329);
            PrefsHelper.putString("key_daily_push_id", pushId);
            AppMethodBeat.o(39329);
            // Runs after both puts, so the label is read back from the values just stored.
            SensorsDataWrapper.getInstance().registerProperty("daily_source", getDailyEnterWay());
        }
        AppMethodBeat.o(39303);
    }
}
