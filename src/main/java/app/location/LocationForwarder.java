/*
 * Adapts the platform LocationListener to a one-method callback. Each location change goes
 * straight to the callback given at construction, and provider enable and disable events are
 * ignored.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class LocationForwarder implements LocationListener {

    public interface LocationCallback {
        void onLocation(Location location);
    }

    public LocationCallback callback;

    public LocationForwarder(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
        AppMethodBeat.i(27245);
        // The callback field is public and read on every change, so a reassigned callback receives
        // later updates.
        callback.onLocation(location);
        AppMethodBeat.o(27245);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
