/*
 * A video feed fragment for the local channel. onCreate defaults the channelId argument to
 * ssss_local before the base class runs. On each refreshIfEmpty, it first starts a location
 * request if location permission is held. Otherwise, while the nearby dialog flag is unset, it
 * prompts for permission. It shows the activity's permission dialog when the stored have_perm
 * value is "0" and DateUtils2.isNotWithinLastDay is false for the stored denial time. Otherwise it
 * shows an instruction banner whose action is a LocationPopupAction. Either way, the base refresh
 * runs afterwards.
 */
package f.a.m1.q.location;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.utils.location.LocationUtils;
import com.alnevia.video.norteria.base.CommonVideoFeedFragment;

import app.location.LocationBanner;
import app.location.SavedLocation;
import app.permission.PermissionType;
import app.permission.PermissionUtils;
import app.util.DateUtils2;
import app.util.Prefs;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocalFeedFragment extends CommonVideoFeedFragment {
    public static final Companion Companion;

    static {
        AppMethodBeat.i(33451);
        Companion = new Companion(null);
        AppMethodBeat.o(33451);
    }

    @Override
    public void refreshIfEmpty() {
        AppMethodBeat.i(33447);
        if (PermissionUtils.hasLocationPermission(getActivity())) {
            Activity activity = this.hostActivity;
            Lazy lazy = LocationUtils.lazyDelegate;
            AppMethodBeat.i(44038);
            // Only a live HomePageActivity can host the request. LocationUtils is attached as an
            // observer of its lifecycle before requesting. With any other host, nothing is
            // started.
            if (!(activity == null || activity.isFinishing() || !(activity instanceof HomePageActivity))) {
                LocationUtils locationUtils = LocationUtils.INSTANCE;
                ((HomePageActivity) activity).getLifecycle().addObserver(locationUtils);
                locationUtils.requestLocation();
            }
            AppMethodBeat.o(44038);
        } else {
            AppMethodBeat.i(33449);
            Prefs prefs = SavedLocation.LOG;
            AppMethodBeat.i(44068);
            // This flag is set to true only after the permission dialog is shown from here, so
            // that dialog appears at most once while the flag is stored. The banner branch never
            // sets it.
            boolean z = SavedLocation.LOG.getBoolean("key_location_dialog_from_nearby", false);
            AppMethodBeat.o(44068);
            AppMethodBeat.o(33449);
            if (!z) {
                LocationPopupHolder locationPopupHolder = LocationPopupHolder.INSTANCE;
                Activity activity2 = this.hostActivity;
                Objects.requireNonNull(locationPopupHolder);
                AppMethodBeat.i(33432);
                // A null or finishing activity, or one that is not a HomePageActivity, gets no
                // prompt at all.
                if (!(activity2 == null || activity2.isFinishing())) {
                    boolean z2 = activity2 instanceof HomePageActivity;
                    if (z2) {
                        Objects.requireNonNull(LocationUtils.INSTANCE);
                        AppMethodBeat.i(44089);
                        AppMethodBeat.i(44059);
                        String string = SavedLocation.LOG.getString("have_perm", "");
                        Intrinsics.checkNotNullExpressionValue(string, "mHelper.getString(KEY_HAVE_PERM, \"\")");
                        AppMethodBeat.o(44059);
                        // A missing have_perm key reads as an empty string, so it takes the banner
                        // branch rather than the dialog.
                        boolean z3 = Intrinsics.areEqual("0", string);
                        AppMethodBeat.o(44089);
                        if (z3) {
                            Objects.requireNonNull(SavedLocation.INSTANCE);
                            AppMethodBeat.i(44090);
                            long j = SavedLocation.LOG.getLong("key_deny_location_time", 0L);
                            AppMethodBeat.o(44090);
                            // A missing denial time reads as 0. The dialog is shown only when
                            // isNotWithinLastDay returns false for the stored time.
                            if (!DateUtils2.isNotWithinLastDay(j)) {
                                ((HomePageActivity) activity2).showPermissionDialog(PermissionType.PERM_LOCATION, "location_permission", Boolean.FALSE, null);
                                AppMethodBeat.i(44064);
                                SavedLocation.LOG.putBoolean("key_location_dialog_from_nearby", true);
                                AppMethodBeat.o(44064);
                            }
                        } else {
                            HomePageActivity homePageActivity = (HomePageActivity) activity2;
                            AppMethodBeat.i(33436);
                            // Stores a new weak reference to the activity's permissionCallback in
                            // LocationPopupHolder.popupRef, where LocationPopupAction reads it
                            // later. The banner is shown only if that referent is non-null.
                            LocationBanner locationBanner = (LocationPopupHolder.popupRef = new WeakReference<>(homePageActivity.permissionCallback)).get();
                            if (locationBanner != null) {
                                locationBanner.showBanner(homePageActivity, com.funnypuri.client.R.layout.location_usage_instructions_layout, new LocationPopupAction(homePageActivity));
                            }
                            AppMethodBeat.o(33436);
                        }
                    }
                    AppMethodBeat.o(33432);
                } else {
                    AppMethodBeat.o(33432);
                }
            }
        }
        // Reached in every branch, after any location request or prompt has been started.
        super.refreshIfEmpty();
        AppMethodBeat.o(33447);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(33443);
        Bundle arguments = getArguments();
        // Missing arguments and an empty channelId both count as empty. When there is no arguments
        // bundle at all, nothing is written.
        if (TextUtils.isEmpty(arguments != null ? arguments.getString("channelId") : null)) {
            Bundle arguments2 = getArguments();
            if (arguments2 != null) {
                arguments2.putString("channelId", "ssss_local");
            }
        }
        // Runs after the default is written, so the base fragment sees ssss_local.
        super.onCreate(bundle);
        AppMethodBeat.o(33443);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(33462);
        super.onDestroyView();
        AppMethodBeat.i(33458);
        AppMethodBeat.o(33458);
        AppMethodBeat.o(33462);
    }

    @Override
    public void onDataReset() {
        AppMethodBeat.i(33458);
        AppMethodBeat.o(33458);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
