/*
 * Decides at app start whether this start begins a new session and, if so, reports it. It reads
 * the last app-end time that the Sensors SDK stored and compares the gap with the SDK's session
 * interval and auto-track settings. When the gap is long enough, it sends "first_appstart" through
 * EventTracker. If saved A/B groups exist, it also sends a silent "first_appstart_remote_config"
 * request. reportAppStart neither reads nor clears needReport.
 */
package app.report

import android.text.TextUtils
import app.account.AbTestManager
import app.status.LanguageSettings
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.data.DbAdapter
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.max
import org.json.JSONObject

object AppStartReportTask {
    /** Set while the next foreground start is still to be reported (ActivityTracker clears it). */
    @JvmField
    var needReport = true

    @JvmStatic
    fun reportAppStart() {
        val sdk =SensorsDataAPI.sharedInstance()
        // Keeps currentTime at or above a fixed floor, so a device clock set far back still gives
        // a large positive gap.
        val currentTime = max(System.currentTimeMillis(), 946656000000L)
        // last app end time as stored by the Sensors SDK
        var lastAppEndTime = 0L
        try {
            val appEndData = DbAdapter.getInstance().appEndData
            lastAppEndTime = if (!TextUtils.isEmpty(appEndData)) {
                // Prefers track_timer from the stored app-end JSON; if that is missing, empty or
                // 0, the SDK's separate appEndTime is used instead.
                JSONObject(appEndData).optLong("track_timer")
            } else {
                0L
            }
            if (lastAppEndTime == 0L) {
                lastAppEndTime = DbAdapter.getInstance().appEndTime
            }
        } catch (e: Exception) {
            // A failure leaves lastAppEndTime at 0 or at the value already parsed; with 0 the gap
            // becomes currentTime itself.
            SALog.printStackTrace(e)
        }
        // abs makes a stored end time in the future count too; e.g. interval 30000, last end
        // 100000, now 200000 gives gap 100000 > 30000, so the start is reported.
        if (abs(currentTime - lastAppEndTime) > sdk.sessionIntervalTime
            && sdk.isAutoTrackEnabled && !sdk.isAutoTrackEventTypeIgnored(SensorsDataAPI.AutoTrackEventType.APP_START)
        ) {

            EventTracker.track("first_appstart")
            //首次启动上报配置
            AbTestManager.readSavedGroups()?.takeIf { it.isNotEmpty() }?.let {
                val commonParams = HashMap<String, String>()
                commonParams["region"] = "IN"
                commonParams["language"] = LanguageSettings.getLanguage()
                ReportRequest(
                    "first_appstart_remote_config", HashMap<String, String>(), null, null, commonParams,
                    null, null, null, false, false, true, false, false, false
                ).apply { silent = true }.reportIfEnabled()
            }
        }
    }
}
