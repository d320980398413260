/*
 * A dismiss listener that hides the location banner for its activity when the permission dialog
 * closes with any result other than 1. The banner is reached through a weak reference. Nothing
 * happens when that reference is null or its banner has been collected.
 */
package f.a.m1.q.location;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.permission.PermissionDialog;

import app.location.LocationBanner;

import java.lang.ref.WeakReference;

public final class PermissionResultCallback implements PermissionDialog.DismissListener {
    public final HomePageActivity activity;
    public final WeakReference popupRef;

    public PermissionResultCallback(HomePageActivity homePageActivity, WeakReference weakReference) {
        this.activity = homePageActivity;
        this.popupRef = weakReference;
    }

    @Override
    public final void onPermissionDismissed(int result) {
        AppMethodBeat.i(33423);
        // A result of exactly 1 leaves the banner on screen, and every other value hides it.
        if (result != 1) {
            WeakReference weakReference = this.popupRef;
            if (weakReference != null) {
                LocationBanner locationBanner = (LocationBanner) weakReference.get();
                if (locationBanner != null) {
                    locationBanner.hideBanner(this.activity);
                }
            }
        }
        AppMethodBeat.o(33423);
    }
}
