/*
 * A Kotlin zero-argument function that LocalFeedFragment passes to the location banner as its
 * action. It opens the activity's permission dialog with two callbacks. PermissionCallback runs a
 * LocationPermissionRequest when the choice comes back false. PermissionResultCallback hides the
 * banner held in popupRef when the dialog is dismissed with a result other than 1. After opening
 * the dialog, it reports an imp_location_popup event carrying the stored start count as timing and
 * ssss_local as channel.
 */
package f.a.m1.q.location;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.utils.location.LocationUtils;

import app.location.LocationBanner;
import app.location.SavedLocation;
import app.permission.PermissionType;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.util.Prefs;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationPopupAction extends Lambda implements Function0 {
    public final HomePageActivity activity;

    public LocationPopupAction(HomePageActivity homePageActivity) {
        super(0);
        this.activity = homePageActivity;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(33438);
        AppMethodBeat.i(33442);
        HomePageActivity homePageActivity = this.activity;
        PermissionType permissionType = PermissionType.PERM_LOCATION;
        LocationPopupHolder locationPopupHolder = LocationPopupHolder.INSTANCE;
        // Read when the action runs, so it holds whatever reference LocalFeedFragment stored last.
        // It is null if no banner has been set up yet.
        WeakReference<LocationBanner> popupRef = LocationPopupHolder.popupRef;
        LocationPermissionRequest request = new LocationPermissionRequest(this);
        AppMethodBeat.i(33444);
        Intrinsics.checkNotNullParameter(homePageActivity, "$this$requestPermissionUnderInstrView");
        Intrinsics.checkNotNullParameter(permissionType, "type");
        Intrinsics.checkNotNullParameter(request, "requestPermission");
        // Both callbacks are built fresh on each invocation. The permission request itself runs
        // only through PermissionCallback, never directly from here.
        homePageActivity.showPermissionDialogWithListener(permissionType, "", Boolean.TRUE, new PermissionCallback(request), new PermissionResultCallback(homePageActivity, popupRef));
        AppMethodBeat.o(33444);
        LocationUtils locationUtils = LocationUtils.INSTANCE;
        Prefs prefs = SavedLocation.prefs;
        AppMethodBeat.i(44041);
        // Defaults to 1 when the key is absent, and is sent as its decimal string under timing.
        int i = SavedLocation.prefs.getInt("key_start_times", 1);
        AppMethodBeat.o(44041);
        String valueOf = String.valueOf(i);
        Objects.requireNonNull(locationUtils);
        AppMethodBeat.i(44100);
        Intrinsics.checkNotNullParameter(valueOf, "timing");
        Intrinsics.checkNotNullParameter("ssss_local", "channel");
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        hashMap.put("timing", valueOf);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("channel", "ssss_local");
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        // The reporting switch is read now and fixed into the event when it is built.
        boolean z = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_location_popup", hashMap, null, null, null, null, null, null, false, false, true, z, false, false);
        // Cleared after construction, so the event is not marked instant whatever the constructor
        // set.
        reportEvent.instant = false;
        TraceHelper.commitAndEnd(25261, reportEvent, 44100, 33442);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(33438);
        return unit;
    }
}
