/*
 * Starts the Sensors Analytics SDK in the main process after LogMMKVTask, but only when
 * SensorsDataWrapper is enabled. It builds SAConfigOptions from the wrapper's server URL and
 * applies the privacy, encryption and log switches before starting the SDK. It then identifies the
 * device, fixes the first-visit date, resets super properties and turns on auto tracking. When the
 * wrapper is disabled, nothing is touched.
 */
package com.alnevia.startup.task

import android.content.Context
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.alnevia.NewsApplication
import com.foundation.startup.task.StartupNode
import com.foundation.startup.task.StartupTask
import app.privacy.PrivacyUtils
import app.status.PrefsHelper
import app.report.SecretKeyProvider
import app.report.SensorsDataWrapper
import com.alnevia.startup.config.StartupConfig
import app.util.DateUtils2
import com.alnevia.util.DeviceIdHelper
import miui.common.log.LogRecorder

class AppSensorTask : StartupTask() {
    override val mainProcessOnly: Boolean = true
    override val waitForCompletion: Boolean = true
    override val conditionKey: String? = "condition.app.onCreate"
    private val name: String = "AppSensorTask"

    override fun getName(): String {
        return name
    }

    override fun execute(context: Context): Any? {
        val wrapper = SensorsDataWrapper.instance()
        // Computed before the wrapper check; pending privacy consent becomes a disableDataCollect
        // call on the options below.
        val enableDataCollect = !PrivacyUtils.isPrivacyPending(context)
        if (wrapper.enabled) {
            LogRecorder.log(4, "SensorsDataWrapper", "init false")
            val appContext = NewsApplication.getAppContext()
            wrapper.logEnabled = false
            val options = SAConfigOptions(wrapper.serverUrl)
            wrapper.configOptions = options
            options.enableJavaScriptBridge(false)
            if (!enableDataCollect) {
                wrapper.configOptions?.disableDataCollect()
            }
            // Encryption is on unless sensor_encrypt is stored as false, and the options are then
            // given a SecretKeyProvider built on the app context.
            if (StartupConfig.prefs.getBoolean("sensor_encrypt", true)) {
                val encryptOptions = wrapper.configOptions
                encryptOptions?.enableEncrypt(true)
                encryptOptions?.persistentSecretKey(SecretKeyProvider(appContext))
            }
            if (wrapper.logEnabled) {
                wrapper.configOptions?.enableLog(true)
            }
            // The SDK starts with configOptions as set above, and every call below goes through
            // the shared instance this start creates.
            SensorsDataAPI.startWithConfigOptions(appContext, wrapper.configOptions)
            SensorsDataAPI.sharedInstance().setDebugMode(wrapper.debugMode)
            SensorsDataAPI.sharedInstance().identify(DeviceIdHelper.getDeviceId())
            SensorsDataAPI.sharedInstance().setFlushNetworkPolicy(255)
            // first visit date is loaded once and stored again when missing or later than today
            if (TextUtils.isEmpty(wrapper.firstVisitDate)) {
                wrapper.firstVisitDate = PrefsHelper.getString("first_visit_date", "")
                val today = DateUtils2.today()
                // An empty pref value also takes this branch, so a first run stores today under
                // first_visit_date.
                if (TextUtils.isEmpty(wrapper.firstVisitDate) || DateUtils2.compareDate(wrapper.firstVisitDate, today) > 0) {
                    wrapper.firstVisitDate = DateUtils2.today()
                    PrefsHelper.putString("first_visit_date", wrapper.firstVisitDate)
                }
            }
            // Both deeplink referrer properties and the gaid and $device_id super properties are
            // cleared before setupProperties runs.
            wrapper.removeSuperProperty("daily_deeplink_referrer")
            wrapper.removeSuperProperty("launch_deeplink_referrer")
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("gaid")
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("\$device_id")
            wrapper.setupProperties()
            SensorsDataAPI.sharedInstance().logout()
            wrapper.setupTracking()
            val eventTypes = ArrayList<SensorsDataAPI.AutoTrackEventType>()
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_START)
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_END)
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN)
            // Only app start, app end and screen view events are passed to auto tracking; no other
            // type is added here.
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypes)
        }
        return null
    }

    override fun dependencies(): MutableList<Class<out StartupNode<*>>> = mutableListOf(LogMMKVTask::class.java)
}
