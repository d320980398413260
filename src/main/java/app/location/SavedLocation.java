/*
 * Reads the last saved address from the LocationInfo preference store. It returns that address as
 * an Address object, as a city and region pair, or as request params. getSavedAddress builds a new
 * Address from separate keys on each call, and the other two methods build on it.
 */
package app.location;

import android.location.Address;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.location2.LocationPrefs;
import app.util.Prefs;

import java.util.Locale;

import kotlin.Pair;

public final class SavedLocation {

    public static final SavedLocation INSTANCE;
    public static Prefs prefs;

    // Falls back to the stored city and province when either saved field is empty
    public static final Pair<String, String> getCityAndRegion() {
        AppMethodBeat.i(44087);
        // Example: an empty locality with a set admin area still triggers the fallback. Both
        // values then come from LocationPrefs, so saved and fallback values are never mixed.
        Address addr = getSavedAddress();
        String locality = addr.getLocality();
        String adminArea = addr.getAdminArea();
        if (locality == null || locality.length() == 0 || adminArea == null || adminArea.length() == 0) {
            locality = LocationPrefs.getCity();
            adminArea = LocationPrefs.getProvince();
        }
        Pair<String, String> pair = new Pair<>(locality, adminArea);
        AppMethodBeat.o(44087);
        return pair;
    }

    public static final Address getSavedAddress() {
        AppMethodBeat.i(44082);
        // Locale.US only sets the Address locale. Every field comes from prefs, with 0.0
        // coordinates and empty strings when nothing was saved.
        Address addr = new Address(Locale.US);
        // Coordinates are stored as floats, so the returned doubles carry only float precision.
        addr.setLongitude((double) prefs.getFloat("key_longitude", 0.0f));
        addr.setLatitude((double) prefs.getFloat("key_latitude", 0.0f));
        addr.setCountryName(prefs.getString("key_country_name", ""));
        addr.setAdminArea(prefs.getString("key_admin", ""));
        addr.setSubAdminArea(prefs.getString("key_sub_admin", ""));
        addr.setLocality(prefs.getString("key_locality", ""));
        addr.setThoroughfare(prefs.getString("key_thoroughfare", ""));
        addr.setFeatureName(prefs.getString("key_feature", ""));
        addr.setCountryCode(prefs.getString("key_country_code", ""));
        addr.setPostalCode(prefs.getString("key_post_code", ""));
        addr.setSubLocality(prefs.getString("key_sub_locality", ""));
        AppMethodBeat.o(44082);
        return addr;
    }

    static {
        AppMethodBeat.i(44102);
        INSTANCE = new SavedLocation();
        prefs = new Prefs("LocationInfo");
        AppMethodBeat.o(44102);
    }
    /** Adds the saved address to request params, under the names the event params use for it. */
    public final void putLocationParams(java.util.HashMap<String, String> map) {
        Address addr = getSavedAddress();
        // Values are written as text. Longitude and latitude use Double.toString, so an unsaved
        // location gives "0.0".
        map.put("longitude", String.valueOf(addr.getLongitude()));
        map.put("latitude", String.valueOf(addr.getLatitude()));
        map.put("location_countryCode", addr.getCountryCode());
        map.put("location_admin", addr.getAdminArea());
        map.put("location_locality", addr.getLocality());
    }
}
