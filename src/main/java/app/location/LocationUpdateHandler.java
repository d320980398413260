/*
 * Handles each location delivered through LocationForwarder. It first refreshes the stored
 * location message in LocationUtils, then stops location updates.
 */
package app.location;

import android.location.Location;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.utils.location.LocationUtils;

public final class LocationUpdateHandler implements LocationForwarder.LocationCallback {

    public static final LocationUpdateHandler INSTANCE;

    static {
        AppMethodBeat.i(44005);
        INSTANCE = new LocationUpdateHandler();
        AppMethodBeat.o(44005);
    }

    @Override
    public final void onLocation(Location location) {
        AppMethodBeat.i(43997);
        LocationUtils utils = LocationUtils.INSTANCE;
        AppMethodBeat.i(44115);
        utils.refreshLocationMessage(location);
        AppMethodBeat.o(44115);
        AppMethodBeat.i(44111);
        // Stopping comes after the refresh, so the fix just received is the one recorded.
        utils.stopLocationUpdates();
        AppMethodBeat.o(44111);
        AppMethodBeat.o(43997);
    }
}
