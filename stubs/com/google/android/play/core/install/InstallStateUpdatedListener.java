/* Stand-in for Google Play Core's in-app update (com.google.android.play:app-update, not served by the registry): told of install status changes. */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
