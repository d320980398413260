/*
 * A Kotlin zero-argument function that asks for coarse and fine location permissions on the
 * activity held by its LocationPopupAction, using request code 13. It does nothing when that
 * activity is null. It returns Unit in every case.
 */
package f.a.m1.q.location;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import app.permission.PermissionUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationPermissionRequest extends Lambda implements Function0 {
    public final LocationPopupAction action;

    public LocationPermissionRequest(LocationPopupAction locationPopupAction) {
        super(0);
        this.action = locationPopupAction;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(33430);
        AppMethodBeat.i(33435);
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        HomePageActivity homePageActivity = this.action.activity;
        Objects.requireNonNull(permissionUtils);
        AppMethodBeat.i(29572);
        if (homePageActivity != null) {
            String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
            // Before API level 23, permissions are granted at install time, so no runtime request
            // is made there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The outcome is delivered to the activity's onRequestPermissionsResult under
                // request code 13.
                ActivityCompat.requestPermissions(homePageActivity, permissions, 13);
            }
            AppMethodBeat.o(29572);
        } else {
            AppMethodBeat.o(29572);
        }
        AppMethodBeat.o(33435);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(33430);
        return unit;
    }
}
