/*
 * Checks whether an app holds every one of a set of permissions. Below Android 6.0 it reports true
 * without asking, and from 6.0 on it asks the Context at runtime.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PermissionUtil {
    /**
     * Returns true only if each permission passes. An empty list returns true, since the loop
     * never runs, and a null array throws NullPointerException.
     */
    public static boolean isGranted(Context context, String... permissions) {
        AppMethodBeat.i(68521);
        for (String permission : permissions) {
            // A single String argument picks the private non-varargs overload, so this call is not
            // recursive.
            if (!isGranted(context, permission)) {
                AppMethodBeat.o(68521);
                return false;
            }
        }
        AppMethodBeat.o(68521);
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        AppMethodBeat.i(68526);
        // The version check comes first, so checkSelfPermission, added in API 23, is never called
        // on older devices.
        boolean result = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        AppMethodBeat.o(68526);
        return result;
    }
}
