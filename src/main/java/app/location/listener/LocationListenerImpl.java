/*
 * Forwards each location update from the Android location service to the shared LocationUtils,
 * which stores the location and then notifies its own listeners. Provider enable and disable
 * events are ignored.
 */
package app.location.listener;

import android.location.Location;
import android.location.LocationListener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.utils.location.LocationUtils;
import com.alnevia.utils.location.LocationUtils.LocationListenerProvider;

public class LocationListenerImpl implements LocationListener {

    public Callback callback;

    public interface Callback {
    }

    public LocationListenerImpl(Callback callback) {
        this.callback = callback;
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        AppMethodBeat.i(37401);
        LocationListenerProvider provider = LocationListenerProvider.INSTANCE;
        AppMethodBeat.i(53033);
        LocationUtils locationUtils = LocationUtils.INSTANCE;
        AppMethodBeat.i(53178);
        // Updating comes before notifying; swapping them would let listeners run while the old
        // location is still stored.
        locationUtils.updateLocation(location);
        AppMethodBeat.o(53178);
        AppMethodBeat.i(53173);
        locationUtils.notifyLocationChanged();
        AppMethodBeat.o(53173);
        AppMethodBeat.o(53033);
        AppMethodBeat.o(37401);
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String provider) {
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String provider) {
    }
}
