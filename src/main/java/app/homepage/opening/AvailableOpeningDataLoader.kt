/*
 * Decides whether to show an opening page on this start and, if so, loads an available item and
 * posts it to the "init_opening_page" event channel. The decision runs in order: a remote switch
 * (default on), then a per-day check keyed on the stored "first_start_time" date. On the same day,
 * the stored opening count is compared with a frequency limit. On a new day, the stored state is
 * reset and the cached-content flag decides. Each read attempt is reported as "success", "null" or
 * "failed".
 */
package app.homepage.opening

import android.text.TextUtils
import android.util.Log
import app.cloudconfig.KvPrefs
import common.core.event.EventBus
import app.trace.util.TraceHelper
import app.util.DateUtils2
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

object AvailableOpeningDataLoader {
    suspend fun load() {
        AppMethodBeat.i(40776)
        val openingPrefs = OpeningPrefs.prefs;
        AppMethodBeat.i(40742);
        AppMethodBeat.i(25170);
        val isNeedOpening = KvPrefs.getBoolean("opening_page_switch", true)
        AppMethodBeat.o(25170);

        val needShowOpening = if (!isNeedOpening) {
            AppMethodBeat.o(40742);
            false
        } else {
            val helper = OpeningPrefs.INSTANCE
            AppMethodBeat.i(42115);
            val firstStartTime = TraceHelper.resolveString(
                OpeningPrefs.prefs,
                "first_start_time",
                "",
                "helper.getString(PREF_FIRST_START_TIME, \"\")",
                42115
            )
            val curDate = DateUtils2.getTodayDate()
            if (TextUtils.equals(firstStartTime, curDate)) {
                LogRecorder.d(3, "OpeningPagePreference", TraceHelper.newStringBuilderFrom("the ").append(helper.getOpeningTimes()).append(" time").toString());
                val times = helper.getOpeningTimes();
                AppMethodBeat.i(25177);
                val shouldShowNumber = KvPrefs.getInt("opening_page_frequency", 2);
                AppMethodBeat.o(25177);
                // The count is read, not written, here; with the default limit 2, a count of 2
                // shows (2 <= 2) and 3 does not.
                val intens = times <= shouldShowNumber;
                AppMethodBeat.o(40742);
                intens
            } else {
                // A new day: reset the counter and remember today's date
                AppMethodBeat.i(40765);
                // A new day restarts the count at 1 and stores today's date, so later starts today
                // take the frequency branch.
                OpeningPrefs.prefs.putInt("pref_opening_times", 1);
                AppMethodBeat.o(40765);
                AppMethodBeat.i(42114);
                OpeningPrefs.prefs.putString("first_start_time", curDate);
                AppMethodBeat.o(42114);
                AppMethodBeat.i(40762);
                // On the first start of a day, the frequency limit is skipped and only this cache
                // flag decides.
                val isHavCache = OpeningPrefs.prefs.getBoolean("pref_have_cache", false);
                AppMethodBeat.o(40762);
                if (isHavCache) {
                    AppMethodBeat.o(40742);
                    true
                } else {
                    AppMethodBeat.o(40742);
                    false
                }
            }
        }

        if (needShowOpening) {
            // Any Exception from loading, preparing or posting is reported as "failed" with its
            // message, so load() does not throw it.
            try {
                val item = OpeningPageManager.getAvailableData()

                if (item != null) {
                    // The item is prepared before posting, so channel observers receive it
                    // prepared.
                    OpeningPageManager.prepareItem(item)
                    EventBus.getInstance().getChannel("init_opening_page").postValue(item)
                    OpeningReportHelper.reportReadCache("success", "")
                } else {
                    OpeningReportHelper.reportReadCache("null", "")
                }
            } catch (e: Exception) {
                OpeningReportHelper.reportReadCache("failed", "error:" + e.message)
                LogRecorder.d(
                    Log.ERROR,
                    "SplashActivity",
                    "db select error:${e.message}"
                )
            }
        }

        AppMethodBeat.o(40776)
    }
}
