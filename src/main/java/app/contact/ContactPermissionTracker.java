package app.contact;

import app.status.PrefsHelper;

/**
 * Whether the app has already asked for the contacts permission, so that the prompt to find
 * friends from contacts is offered only until the first request.
 */
public final class ContactPermissionTracker {
    private static final String KEY_REQUESTED = "pref_contact_permission_requested";

    private ContactPermissionTracker() {
    }

    public static boolean isRequested() {
        return PrefsHelper.getBoolean(KEY_REQUESTED, false);
    }

    public static void markRequested() {
        PrefsHelper.putBoolean(KEY_REQUESTED, true);
    }
}
