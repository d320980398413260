/*
 * Callable that asks the system for coarse and fine location permission on behalf of the home
 * activity, and does nothing when the activity is null.
 */
package location

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import com.alnevia.homepage.HomePageActivity

class RequestLocationPermission(private val activity:HomePageActivity?) : Function0<Unit> {
    override fun invoke() {
        activity?.let {
            val permission = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            // Runtime permission requests exist only from API 23 (M), so older versions skip the
            // request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(it, permission, 13)
            }
        }
    }
}
