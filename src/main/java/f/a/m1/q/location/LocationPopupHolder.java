/*
 * Static holder for the banner's weak reference. It is null until LocalFeedFragment sets popupRef.
 * LocationPopupAction reads it and hands it on to PermissionResultCallback.
 */
package f.a.m1.q.location;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.location.LocationBanner;

import java.lang.ref.WeakReference;

public final class LocationPopupHolder {
    public static WeakReference<LocationBanner> popupRef;
    public static final LocationPopupHolder INSTANCE;

    static {
        AppMethodBeat.i(33445);
        INSTANCE = new LocationPopupHolder();
        AppMethodBeat.o(33445);
    }
}
