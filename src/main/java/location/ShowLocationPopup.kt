/*
 * Callable run from the location instructions layout. It opens the home activity's location
 * permission dialog, passing RequestLocationPermission through PermissionGrantCallback and the
 * pending prompt view through PermissionDialogCallback. It then sends an exposure report for the
 * popup.
 */
package location

import app.permission.PermissionType
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.location.listener.LocationCache
import com.alnevia.homepage.HomePageActivity

class ShowLocationPopup(private val activity: HomePageActivity) : Function0<Unit> {
    override fun invoke() {
        val pendingDialog = PendingDialogHolder.pendingDialog
        activity.showPermissionDialogWithListener(
            PermissionType.PERM_LOCATION,
            "",
            true,
            PermissionGrantCallback(RequestLocationPermission(activity)),
            PermissionDialogCallback(pendingDialog, activity)
        )

        val timesCount =
            LocationCache.prefs.getInt("key_start_times", 1)
        val countStr = timesCount.toString()
        // 上报定位弹窗曝光
        val params = HashMap<String, Any>()
        params["timing"] = countStr
        params["channel"] = "ssss_local"
        val reportFlag = SensorsDataWrapper.getInstance().reportEnabled
        val report = ReportRequest(
            "imp_location_popup", params, null, null, null, null, null, null,
            false, false, true, reportFlag, false, false
        )
        report.silent = false
        report.send()
    }
}
