package app.report

import android.text.TextUtils
import app.account.AccountGroup
import app.status.LanguageSettings
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.data.DbAdapter
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

class AppStartReporter {
    fun reportAppStart() {
        // Paired with the o call at the end under the same id, so any early return added here must
        // still reach that call.
        AppMethodBeat.i(39302)
        val api = SensorsDataAPI.sharedInstance()
        // newTime never falls below the fixed floor constant, even when the device clock reports
        // an earlier time.
        val newTime = Math.max(System.currentTimeMillis(), 946656000000L)
        // Last app end time: the stored timer first, the stored end time as fallback
        var lastTime = 0L
        try {
            val appEndData = DbAdapter.getInstance().appEndData
            // An empty stored string and a missing track_timer key both give 0, which sends
            // control to the end-time fallback below.
            lastTime = if (!TextUtils.isEmpty(appEndData)) {
                JSONObject(appEndData).optLong("track_timer")
            } else {
                0L
            }
            if (lastTime == 0L) {
                lastTime = DbAdapter.getInstance().appEndTime
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
        // Because abs is used, lastTime 0 makes the gap equal to newTime, so a start with no
        // stored end passes this check whenever auto-tracking allows APP_START.
        if (Math.abs(newTime - lastTime) > api.sessionIntervalTime && api.isAutoTrackEnabled && !api.isAutoTrackEventTypeIgnored(SensorsDataAPI.AutoTrackEventType.APP_START)) {
            NewUserEventHelper.sendRegionConfig("first_appstart")
            val countries = AccountGroup.readSavedGroups()
            // The region config call above runs even when no saved groups exist, but this event is
            // only sent when they do.
            if (!TextUtils.isEmpty(countries)) {
                val params = HashMap<String, String>()
                val params1 = HashMap<String, String>()
                params1["region"] = "IN"
                params1["language"] = LanguageSettings.getLanguageList()
                ReportEvent(
                    "first_appstart_remote_config", params, null, null, params1, null, null, null,
                    false, false, true, false, false, false
                ).needTrack(true).dispatch()
            }
        }
        AppMethodBeat.o(39302)
    }
}
