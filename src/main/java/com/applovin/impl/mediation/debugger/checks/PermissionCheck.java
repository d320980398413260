/*
 * Captures one permission's short name, label and granted state at construction; the granted state
 * is not refreshed afterwards.
 */
package com.applovin.impl.mediation.debugger.checks;

import android.content.Context;

import com.applovin.impl.sdk.utils.h;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PermissionCheck {
    private final boolean granted;
    private final String label;
    private final String permission;

    public PermissionCheck(String permission, String label, Context context) {
        AppMethodBeat.i(13893);
        // Only the shortened name is stored for display, so "android.permission.CAMERA" becomes
        // "CAMERA", while h.a still receives the full permission string.
        this.permission = permission.replace("android.permission.", "");
        this.label = label;
        this.granted = h.a(permission, context);
        AppMethodBeat.o(13893);
    }

    public String getPermission() {
        return this.permission;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isGranted() {
        return this.granted;
    }
}
