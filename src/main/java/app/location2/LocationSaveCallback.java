/*
 * Loader callback that, on success, saves the first returned UserLocation's country, province,
 * city and carrier into LocationPrefs under loc_* keys, stamps the save time and then calls
 * SensorsDataWrapper's profileSet2. Errors are only logged and leave previously saved values
 * untouched.
 */
package app.location2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.SensorsDataWrapper;
import app.data.loader.BaseDataLoader;

import java.util.List;

import miui.common.log.LogRecorder;

import net.gardanex.NetworkException;

public final class LocationSaveCallback implements BaseDataLoader.Callback<UserLocation> {
    @Override
    public void onSuccess(List<UserLocation> list) {
        AppMethodBeat.i(39212);
        // An empty list is logged and nothing is written, so the earlier location and its update
        // time stay as they were.
        if (list != null && list.isEmpty()) {
            LogRecorder.d(3, "LocationManager", "location empty");
            AppMethodBeat.o(39212);
            return;
        }
        // Only the first element is used; any further entries are ignored.
        UserLocation userLocation = list.get(0);
        String str = userLocation.country;
        AppMethodBeat.i(39263);
        AppMethodBeat.i(39222);
        LocationPrefs.prefs.putString("loc_country", str);
        AppMethodBeat.o(39222);
        AppMethodBeat.o(39263);
        str = userLocation.province;
        AppMethodBeat.i(39266);
        AppMethodBeat.i(39231);
        LocationPrefs.prefs.putString("loc_province", str);
        AppMethodBeat.o(39231);
        AppMethodBeat.o(39266);
        str = userLocation.city;
        AppMethodBeat.i(39270);
        AppMethodBeat.i(39240);
        LocationPrefs.prefs.putString("loc_city", str);
        AppMethodBeat.o(39240);
        AppMethodBeat.o(39270);
        str = userLocation.carrier;
        AppMethodBeat.i(39274);
        AppMethodBeat.i(39247);
        LocationPrefs.prefs.putString("loc_carrier", str);
        AppMethodBeat.o(39247);
        AppMethodBeat.o(39274);
        long currentTimeMillis = System.currentTimeMillis();
        AppMethodBeat.i(39278);
        AppMethodBeat.i(39213);
        // Wall-clock milliseconds of this save, written after the four strings.
        LocationPrefs.prefs.putLong("loc_update_time", currentTimeMillis);
        AppMethodBeat.o(39213);
        AppMethodBeat.o(39278);
        // Called only after every location key and the timestamp have been written.
        SensorsDataWrapper.getInstance().profileSet2();
        LogRecorder.d(3, "LocationManager", "loc updated");
        AppMethodBeat.o(39212);
    }

    @Override
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(39216);
        LogRecorder.d(6, "LocationManager", "requestLocation, " + networkException);
        AppMethodBeat.o(39216);
    }
}
