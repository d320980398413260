/*
 * Rebuilds the last saved address from the "LocationInfo" preference store, one key per Address
 * field, and derives a city and state pair from it. getCityAndState uses the saved locality and
 * admin area only when both are non-empty. Otherwise both come from LocationPrefs, even when one
 * saved value was present. The store is written through prefs, so reads see only what was stored
 * earlier.
 */
package app.location.listener

import android.location.Address
import app.location2.LocationPrefs
import app.util.PrefStore
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Locale

object LocationCache {
    private val cache = PrefStore("LocationInfo")

    /** The same store, for LocationUtils to write the located address and permission state into. */
    val prefs: PrefStore
        get() = cache

    fun getCityAndState(): Pair<String, String> {
        AppMethodBeat.i(53130)
        val cachedAddress = buildSavedAddress()
        var city = cachedAddress.locality
        var state = cachedAddress.adminArea
        // Fall back to the helper when the saved address is incomplete
        if (city.isNullOrEmpty() || state.isNullOrEmpty()) {
            city = LocationPrefs.getCity()
            state = LocationPrefs.getProvince()
        }

        val result = Pair(city, state)
        AppMethodBeat.o(53130)
        return result
    }

    @JvmStatic
    fun buildSavedAddress() : Address {
        AppMethodBeat.i(53126)
        // Missing keys read as 0f or empty text, so an unwritten store gives coordinates 0.0, 0.0;
        // coordinates are stored as Float and widened to Double.
        val address = Address(Locale.US)
        address.longitude = cache.getFloat("key_longitude", 0f).toDouble()
        address.latitude = cache.getFloat("key_latitude", 0f).toDouble()
        address.countryName = cache.getString("key_country_name", "")
        address.adminArea = cache.getString("key_admin", "")
        address.subAdminArea = cache.getString("key_sub_admin", "")
        address.locality = cache.getString("key_locality", "")
        address.thoroughfare = cache.getString("key_thoroughfare", "")
        address.featureName = cache.getString("key_feature", "")
        address.countryCode = cache.getString("key_country_code", "")
        address.postalCode = cache.getString("key_post_code", "")
        address.subLocality = cache.getString("key_sub_locality", "")
        AppMethodBeat.o(53126)
        return address
    }
}
