package app.settings

import app.report.ReportRequest
import app.report.SensorsDataWrapper

/**
 * Each track method sends one event whose only property is position; only the event name differs
 * between them.
 */
object SettingsTracker {
    /**
     * Track a click in the settings page.
     *
     * @param position The value of the event's `[position]` property.
     */
    @JvmStatic
    fun trackSettingsClick(position: String) {
        // The map is mutable because it is handed to ReportRequest as the event's parameters.
        val params = hashMapOf<String, Any>(
            "position" to position
        )
        // Read on every call, so a change to the enabled state applies to the next event.
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        // The arguments are positional, so their order must match the ReportRequest constructor.
        ReportRequest(
            "click_settings", params, null, null, null, null, null, null,
            false, false, true, reportEnabled, false, false
        ).apply {
            // Set after construction, before flush sends the event.
            silent = false
        }.reportIfEnabled()
    }

    /**
     * Track the contact click in the settings page.
     *
     * @param position The value of the event's `[position]` property.
     */
    fun trackContactSettingClick(position: String) {
        val params = hashMapOf<String, Any>(
            "position" to position
        )
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest(
            "click_contact_setting", params, null, null, null, null, null, null,
            false, false, true, reportEnabled, false, false
        ).apply {
            silent = false
        }.reportIfEnabled()
    }

    /**
     * Track the Privacy click in the settings page.
     *
     * @param position The value of the event's `[position]` property.
     */
    fun trackPrivacyPageClick(position: String) {
        val params = hashMapOf<String, Any>(
            "position" to position
        )
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest(
            "click_privacy_page", params, null, null, null, null, null, null,
            false, false, true, reportEnabled, false, false
        ).apply {
            silent = false
        }.reportIfEnabled()
    }

    /**
     * For example, true gives "on" and false gives "off".
     */
    fun switchText(switch: Boolean) = if (switch) "on" else "off"
}
