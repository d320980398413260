/* Stand-in for Google Play Core's in-app update (com.google.android.play:app-update, not served by the registry): an update's install status. */
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
