/*
 * Slide-flow fragment that, on each refresh while empty, starts locating when permission is held.
 * Otherwise, on a HomePageActivity that is not finishing, it may prompt for location permission. A
 * stored status picks the form of the prompt: the permission dialog directly, or an instructions
 * layout whose action runs ShowLocationPopup. A stored flag, set after the direct dialog is shown,
 * stops any later prompt from this fragment.
 */
package location

import android.os.Bundle
import android.text.TextUtils
import app.permission.PermissionType
import app.permission.PermissionUtils
import app.util.DateUtils2
import app.location.listener.LocationCache
import app.video.flow.SlideFlowFragment
import com.funnypuri.client.R
import com.alnevia.homepage.HomePageActivity
import com.alnevia.utils.location.LocationUtils
import java.lang.ref.WeakReference

/**
 * 作用：弹定位权限弹窗
 */
class LocationPopupFragment : SlideFlowFragment() {

    override fun refreshIfEmpty() {
        if (PermissionUtils.hasLocationPermission(activity)) {
            mActivity?.let {
                if (!it.isFinishing && it is HomePageActivity) {
                    val myLifecycle = it.lifecycle
                    // Adding LocationUtils as an observer ties it to the home activity's lifecycle
                    // events before locating starts.
                    myLifecycle.addObserver(LocationUtils)
                    LocationUtils.startLocating()
                }
            }
        } else {
            // 此时，没有拿到定位服务权限：如果符合条件，就弹窗。
            val popup = LocationCache.mHelper.getBoolean("key_location_dialog_from_nearby", false)
            if (!popup) {
                mActivity?.let {
                    if (!it.isFinishing) {
                        if (it is HomePageActivity) {
                            val dialogStatus = LocationCache.mHelper
                                .getString("have_perm", "")
                            // Only a stored status of exactly "0" counts as the first time; the
                            // empty default or any other value takes the instructions-layout
                            // branch.
                            val firstTime = ("0" == dialogStatus)
                            if (firstTime) {
                                val lastDenialTime = LocationCache.mHelper
                                    .getLong("key_deny_location_time", 0)
                                // A denial recorded earlier today suppresses the dialog until
                                // another day.
                                if (!DateUtils2.isToday(lastDenialTime)) {
                                    it.showPermissionDialog(
                                        PermissionType.PERM_LOCATION,
                                        "location_permission",
                                        false,
                                        null
                                    )
                                    LocationCache.mHelper
                                        .putBoolean("key_location_dialog_from_nearby", true)
                                }
                            } else {
                                // The callback is kept in the shared holder so ShowLocationPopup
                                // can later reach the same prompt view.
                                PendingDialogHolder.pendingDialog =
                                    WeakReference(it.permissionCallback)
                                PendingDialogHolder.pendingDialog?.get()?.let { locationPromptView ->
                                    locationPromptView.show(
                                        it,
                                        R.layout.location_usage_instructions_layout,
                                        ShowLocationPopup(it)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // The base refresh runs in every branch, after any prompt has been started.
        super.refreshIfEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills in a default channel id before the base onCreate when none was passed; with null
        // arguments nothing is set.
        if (TextUtils.isEmpty(arguments?.getString("channelId"))) {
            arguments?.putString("channelId", "ssss_local")
        }
        super.onCreate(savedInstanceState)
    }

    companion object
}
