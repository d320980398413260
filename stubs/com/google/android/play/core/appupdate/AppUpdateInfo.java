/* Stand-in for Google Play Core's in-app update (com.google.android.play:app-update, not served by the registry): an update's availability and install status. */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** An update type (0 flexible, 1 immediate) is allowed only where an update is available. */
    public boolean isUpdateTypeAllowed(int updateType) {
        return updateAvailability == UPDATE_AVAILABLE;
    }
}
